/*
 * Passes a click on the attached view to PanoramaSavedStories.onToolbarAction, with the screen
 * this listener was built for as its argument.
 */
package app.statusview;

import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

public class ToolbarActionListener implements View.OnClickListener {
    public final PanoramaSavedStories stories;

    public ToolbarActionListener(PanoramaSavedStories stories) {
        this.stories = stories;
    }

    @Override
    public void onClick(View v) {
        PanoramaSavedStories.onToolbarAction(this.stories);
    }
}
