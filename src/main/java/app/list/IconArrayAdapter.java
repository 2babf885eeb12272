/*
 * Shows an IconItem array as list rows, each with an icon and a name, using the layout resource
 * passed to the constructor.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.hdplayer.R;

public class IconArrayAdapter extends ArrayAdapter<IconItem> {
    public Context context;
    public ImageView iconView;
    public IconItem[] items;
    public int layoutId;
    public TextView nameView;

    public IconArrayAdapter(Context context, int resource, IconItem[] data) {
        super(context, resource, data);
        items= null;
        layoutId = resource;
        this.context = context;
        items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call, whatever convertView holds; the context must be an
        // Activity, or this cast throws ClassCastException.
        convertView = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
        // These fields are overwritten on each call and hold the views of the row built last.
        iconView = convertView.findViewById(R.id.imageViewIcon);
        nameView = convertView.findViewById(R.id.textViewName);
        IconItem icon = items[position];
        iconView.setImageResource(icon.iconRes);
        nameView.setText(icon.name);
        return convertView;
    }
}
