/*
 * Click handler that does nothing. The controller argument is not stored.
 */
package app.ui.widget;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MediaController controller) {
    }

    @Override
    public void onClick(View view) {
    }
}
