/*
 * Click handler that hides the controller's back layout and shows its menu scroll, the reverse of
 * HideViewsClickListener. Each click writes a log line.
 */
package app.ui.widget;

import android.util.Log;
import android.view.View;

public class ShowViewsClickListener implements View.OnClickListener {
    public final MediaController controller;

    public ShowViewsClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        Log.e("Tag", "Click");
        // GONE, so the hidden layout takes no space.
        this.controller.backLayout.setVisibility(View.GONE);
        this.controller.menuScroll.setVisibility(View.VISIBLE);
    }
}
