/*
 * Click handler that ends the ImageEditingActivity passed to its constructor by calling finish(),
 * whichever view fired the click.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.ImageEditingActivity;

public class CloseEditorListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public CloseEditorListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
