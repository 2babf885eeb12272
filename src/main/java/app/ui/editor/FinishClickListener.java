/*
 * Calls finish() on the SwipeActviity it was built with whenever the view is clicked.
 */
package app.ui.editor;

import android.view.View;

import com.zenlavex.hdplayer.activity.SwipeActviity;

public class FinishClickListener implements View.OnClickListener {
    public final SwipeActviity activity;

    public FinishClickListener(SwipeActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
