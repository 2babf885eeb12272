/*
 * Click handler that asks before deleting the photo shown in the SwipeActviity. It builds a
 * two-button dialog whose DELETE button runs ConfirmDeleteListener, which reaches the activity
 * through this listener.
 */
package app.ui.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenlavex.hdplayer.activity.SwipeActviity;

public class DeleteClickListener implements View.OnClickListener {
    public final SwipeActviity activity;

    public DeleteClickListener(SwipeActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Delete File");
        builder.setMessage("Are you sure you want to delete this media?");
        // A null listener means Cancel only closes the dialog, with no further action.
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("DELETE", new ConfirmDeleteListener(this));
        builder.create().show();
    }
}
