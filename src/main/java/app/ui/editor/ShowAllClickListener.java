/*
 * Click handler that saves the photo currently shown in the SwipeActviity, labelled "All".
 */
package app.ui.editor;

import android.view.View;

import app.AdHelper;

import com.zenlavex.hdplayer.activity.SwipeActviity;

public class ShowAllClickListener implements View.OnClickListener {
    public final SwipeActviity activity;

    public ShowAllClickListener(SwipeActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // position must be a valid index into AdHelper.selectedPhotos.
        this.activity.currentPath = AdHelper.selectedPhotos.get(this.activity.position);
        // currentPath is set first, so the activity holds the same path that is passed to
        // saveImage.
        this.activity.saveImage("All", this.activity.currentPath);
    }
}
