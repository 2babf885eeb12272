package app.ui.editor;

import android.content.DialogInterface;

import app.AdHelper;

import com.zenlavex.hdplayer.activity.SwipeActviity;

/**
 * Runs when the user confirms deletion in the prompt from DeleteClickListener.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public ConfirmDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The photo at this index is removed once, by removeCurrentPhoto after the permission
        // request. An emptied viewer has none left.
        if (this.owner.activity.position >= AdHelper.selectedPhotos.size()) {
            return;
        }
        this.owner.activity.currentPath = AdHelper.selectedPhotos.get(this.owner.activity.position);
        SwipeActviity.requestRemovePhoto(this.owner.activity);
    }
}
