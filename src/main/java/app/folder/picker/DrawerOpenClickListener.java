package app.folder.picker;

import android.view.View;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final FolderVideoFragment host;

    public DrawerOpenClickListener(FolderVideoFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Passes the fixed value 8388611 to the host fragment's drawer layout on any click.
        FolderVideoFragment.getDrawerLayout(this.host).openDrawer(8388611);
    }
}
