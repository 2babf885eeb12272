/*
 * Click handler that opens StatusFragment's drawer from the start edge, which is the left side in
 * left-to-right layouts.
 */
package app.folder.picker;

import android.view.Gravity;
import android.view.View;

public class StatusDrawerOpenClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public StatusDrawerOpenClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatusFragment.getDrawerLayout(this.fragment).openDrawer(Gravity.START);
    }
}
