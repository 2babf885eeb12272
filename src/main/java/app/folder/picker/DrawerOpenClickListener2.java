package app.folder.picker;

import android.view.Gravity;
import android.view.View;

public class DrawerOpenClickListener2 implements View.OnClickListener {

    public final StatusFragment fragment;

    public DrawerOpenClickListener2(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public void onClick(View view) {
        // Gravity.START targets the drawer on the leading edge, which follows layout direction.
        StatusFragment.getDrawerLayout(this.fragment).openDrawer(Gravity.START);
    }
}
