/*
 * Click handler that runs ImageEditingActivity.saveEditedImage on its activity. That static method
 * decides what is saved and where.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class EditorActionListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public EditorActionListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageEditingActivity.saveEditedImage(this.activity);
    }
}
