/*
 * Supplies a ListView or GridView with color swatches, one row per color string. The adapter owns
 * its own list, and setColors refills it and tells attached views to redraw. Each row recycles its
 * view and a ColorHolder, then paints the ImageView background from the parsed string.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

public final class ColorAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<String> colors;

    public ColorAdapter(Activity activity) {
        ColorAdapter.class.getSimpleName();
        colors = new ArrayList<>();
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The entries are copied into the adapter's own list, so later edits to the caller's list do
     * not show here. If colorlist is null, addAll throws, the list stays empty, and the views are
     * still notified.
     */
    public void setColors(ArrayList<String> colorlist) {
        try {
            colors.clear();
            colors.addAll(colorlist);
        } catch (Exception ignored) {
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.colors.size();
    }

    public String getItem(int position) {
        return this.colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup viewGroup) {
        ColorHolder colorHolder;
        // A row is inflated only when no recycled view is offered; a recycled view already carries
        // its ColorHolder in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_item_color, null);
            colorHolder = new ColorHolder();
            colorHolder.colorView = view.findViewById(R.id.iv_color);
            view.setTag(colorHolder);
        } else {
            colorHolder = (ColorHolder) view.getTag();
        }

        // Color.parseColor accepts forms such as "#FF0000" (red). A string it rejects throws, so
        // the swatch keeps whatever background it had before, which may be the previous row's
        // color on a recycled view.
        try {
            colorHolder.colorView.setBackgroundColor(Color.parseColor(this.colors.get(position)));
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Holds the swatch view so findViewById runs once per inflated row rather than on every bind.
     */
    public class ColorHolder {
        public ImageView colorView;

        public ColorHolder() {
        }
    }
}
