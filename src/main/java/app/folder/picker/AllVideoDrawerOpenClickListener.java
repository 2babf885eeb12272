/*
 * Opens the AllVideoFragment's drawer from its start edge on click, reaching the drawer through
 * AllVideoFragment.getDrawerLayout.
 */
package app.folder.picker;

import android.view.Gravity;
import android.view.View;

public class AllVideoDrawerOpenClickListener implements View.OnClickListener {
    public final AllVideoFragment fragment;

    public AllVideoDrawerOpenClickListener(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AllVideoFragment.getDrawerLayout(this.fragment).openDrawer(Gravity.START);
    }
}
