package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Registered on the RecyclerView by ItemClickSupport; hands each attached row its click listeners.
 */
public class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ItemClickSupport support;

    public ChildAttachListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(support.clickListener);
        view.setOnLongClickListener(support.longClickListener);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
