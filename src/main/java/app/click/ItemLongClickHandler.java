/*
 * Long-press handler given to each row; returning false leaves the long press unconsumed, so
 * nothing happens here.
 */
package app.click;

import android.view.View;

public class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemClickSupport support;

    public ItemLongClickHandler(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
