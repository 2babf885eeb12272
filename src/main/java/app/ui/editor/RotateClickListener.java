/*
 * Click handler that rotates the editor's image view a quarter turn clockwise on each click.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class RotateClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public RotateClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // counter grows without wrapping, so after four clicks it is 360, which draws the same as
        // 0.
        this.activity.counter += 90;
        this.activity.imageView.setRotation(this.activity.counter);
    }
}
