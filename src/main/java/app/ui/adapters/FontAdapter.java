/*
 * Supplies a list or grid with font previews. Each row shows the sample "Aa" in a typeface loaded
 * from the app's assets. setFonts refills the adapter's own list and notifies views. Rows are
 * recycled through a FontHolder stored in the view tag.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<String> fonts;

    public FontAdapter(Activity activity) {
        FontAdapter.class.getSimpleName();
        fonts = new ArrayList<>();
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The paths are copied into the adapter's list, so the caller's list can change freely
     * afterward. A null argument throws inside the try, which leaves the list empty, and the views
     * are still notified.
     */
    public void setFonts(ArrayList<String> fontlist) {
        try {
            fonts.clear();
            fonts.addAll(fontlist);
        } catch (Exception ignored) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fonts.size();
    }

    public String getItem(int position) {
        return this.fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup viewGroup) {
        FontHolder fontHolder;
        // A new row is inflated only when nothing is offered for recycling; otherwise its holder
        // comes from the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_item_text, null);
            fontHolder = new FontHolder();
            fontHolder.fontView = view.findViewById(R.id.txt_font_style);
            view.setTag(fontHolder);
        } else {
            fontHolder = (FontHolder) view.getTag();
        }

        // Each entry is used as a path inside the assets folder. If the asset is missing,
        // createFromAsset throws. The text is already "Aa" at that point, but a recycled row keeps
        // the typeface of its previous font.
        try {
            fontHolder.fontView.setText("Aa");
            fontHolder.fontView.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.fonts.get(position)));
        } catch (Exception ignored) {
        }
        return view;
    }

    public class FontHolder {
        public TextView fontView;
    }
}
