/*
 * Click handler that shows the controller's back layout and hides its menu scroll, the reverse of
 * ShowViewsClickListener.
 */
package app.ui.widget;

import android.util.Log;
import android.view.View;

public class HideViewsClickListener implements View.OnClickListener {
    public final MediaController controller;

    public HideViewsClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.backLayout.setVisibility(View.VISIBLE);
        Log.e("Tag", "visible");
        this.controller.menuScroll.setVisibility(View.GONE);
    }
}
