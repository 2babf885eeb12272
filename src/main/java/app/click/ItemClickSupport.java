/*
 * Routes row taps of one RecyclerView to a single OnItemClickListener. The constructor registers
 * attachListener, ChildAttachListener hands each attached row clickListener and longClickListener,
 * and ItemClickHandler reports taps.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdplayer.R;

public class ItemClickSupport {
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    public View.OnLongClickListener longClickListener = new ItemLongClickHandler(this);
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new ChildAttachListener(this);
    public final RecyclerView recyclerView;

    /**
     * Taps are ignored while this is null.
     */
    public OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }


    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Keeps this instance reachable through the RecyclerView's tag.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

}
