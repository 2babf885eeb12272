/*
 * Turns a tap on a row into a call to the owning ItemClickSupport's OnItemClickListener, passing
 * the RecyclerView, the row's adapter position and the tapped view.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickHandler implements View.OnClickListener {
    public final ItemClickSupport support;

    public ItemClickHandler(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View view) {
        if (support.onItemClickListener != null) {
            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(view);
            // The position can be RecyclerView.NO_POSITION (-1) while adapter changes still await
            // layout.
            support.onItemClickListener.onItemClicked(support.recyclerView, holder.getAdapterPosition(), view);
        }
    }
}
