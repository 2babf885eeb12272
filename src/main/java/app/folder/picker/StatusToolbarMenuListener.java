/*
 * Handles StatusFragment's toolbar menu. The item with id action_refresh opens a share chooser
 * with a recommendation text. action_status starts PanoramaSavedStories. Every path returns false,
 * so the click is reported as not consumed.
 */
package app.folder.picker;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;

public class StatusToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final StatusFragment fragment;


    public StatusToolbarMenuListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_refresh:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, this.fragment.getActivity().getString(R.string.app_name));
                    String text = "\nLet me recommend you this application\n\n";
                    text = text + "https://play.google.com/store/apps/details?id=" + "com.zenlavex.hdplayer" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    this.fragment.startActivity(Intent.createChooser(i, "choose one"));
                    // Both this break and the one in the catch end the case. An exception while
                    // sharing therefore never falls through into action_status.
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.action_status:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), PanoramaSavedStories.class));
                break;
        }
        // Returned for every item, including ids with no case.
        return false;
    }
}
