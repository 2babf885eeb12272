package app.folder.picker;

import android.view.Gravity;
import android.view.View;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final FolderVideoFragment host;

    public DrawerOpenClickListener(FolderVideoFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Opens the host fragment's drawer from its START edge on any click.
        FolderVideoFragment.getDrawerLayout(this.host).openDrawer(Gravity.START);
    }
}
