/*
 * Opens the image editor for the photo currently shown in the swipe screen. The path comes from
 * the shared selection list at the activity's position, and an ad is shown before the editor
 * starts.
 */
package app.ui.editor;

import android.content.Intent;
import android.view.View;

import app.AdHelper;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;
import com.zenlavex.hdplayer.activity.SwipeActviity;

public class EditImageClickListener implements View.OnClickListener {
    public final SwipeActviity activity;

    public EditImageClickListener(SwipeActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity's position must be a valid index into AdHelper.selectedPhotos. The path is
        // also stored on the activity as currentPath.
        this.activity.currentPath = AdHelper.selectedPhotos.get(this.activity.position);
        AdHelper.showAd(this.activity.getApplicationContext());
        Intent intent = new Intent(this.activity.getApplicationContext(), ImageEditingActivity.class);
        // The editor reads the photo path from the "img_image" extra.
        intent.putExtra("img_image", this.activity.currentPath);
        this.activity.startActivity(intent);
    }
}
