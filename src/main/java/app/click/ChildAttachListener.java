package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Registered on the RecyclerView by ItemClickSupport; its callback does nothing.
 */
public class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ItemClickSupport support;

    public ChildAttachListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void a(View view) {
    }
}
