/*
 * Turns a click on the attached view into onBackPressed on the saved-stories screen, making that
 * view a back control.
 */
package app.statusview;

import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

public class BackClickListener implements View.OnClickListener {
    public final PanoramaSavedStories stories;

    public BackClickListener(PanoramaSavedStories stories) {
        this.stories = stories;
    }

    @Override
    public void onClick(View v) {
        this.stories.onBackPressed();
    }
}
