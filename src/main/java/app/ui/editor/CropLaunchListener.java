/*
 * Click handler that opens CropActivuty for the editor's current image, passing activity.imagePath
 * in the "img_image" extra.
 */
package app.ui.editor;

import android.content.Intent;
import android.view.View;

import com.zenlavex.hdplayer.activity.CropActivuty;
import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class CropLaunchListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public CropLaunchListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), CropActivuty.class);
        intent.putExtra("img_image", this.activity.imagePath);
        // Request code 555 differs from the 444 that TextLaunchListener uses, so the two results
        // can be told apart when they come back.
        this.activity.startActivityForResult(intent, 555);
    }
}
