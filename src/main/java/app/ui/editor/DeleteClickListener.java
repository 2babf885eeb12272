package app.ui.editor;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.zenlavex.hdplayer.activity.SwipeActviity;

/**
 * Only shows a confirmation prompt; ConfirmDeleteListener performs the removal.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final SwipeActviity activity;

    public DeleteClickListener(SwipeActviity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        a.b.a.m.a_2 builder = new a.b.a.m.a_2(this.activity);
        AlertController.a_2 params = builder.a_5;
        params.f = "Delete File";
        params.h = "Are you sure you want to delete this media?";
        params.l = "Cancel";
        params.n = null;
        // Only the DELETE choice gets ConfirmDeleteListener, so other choices remove nothing.
        ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
        AlertController.a_2 positiveParams = builder.a_5;
        positiveParams.i = "DELETE";
        positiveParams.k = confirmListener;
        builder.a().show();
    }
}
