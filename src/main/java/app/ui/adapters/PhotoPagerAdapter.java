/*
 * Pages through photos in a ViewPager, one page per file path. Each page is inflated on demand,
 * and its PhotoView gets a bitmap decoded from the path. The page itself is added to the pager and
 * returned as the key object. destroyItem and isViewFromObject both treat that key as a
 * LinearLayout.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> photoPaths;
    public LayoutInflater inflater;

    public PhotoPagerAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.photoPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated unattached so that the explicit addView below adds it exactly once;
        // PagerAdapter requires instantiateItem to add its own page.
        View page = this.inflater.inflate(R.layout.row_view_pager_layout, viewGroup, false);
        RelativeLayout relativeLayout = page.findViewById(R.id.rl_photo);
        ((PhotoView) page.findViewById(R.id.img_alll)).setImageBitmap(BitmapFactory.decodeFile(this.photoPaths.get(position)));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The key returned by instantiateItem is the page root, so removing it undoes the addView.
        // This requires the layout's root to be a LinearLayout, otherwise the cast throws
        // ClassCastException.
        viewGroup.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view serves as its own key, so the match is a plain identity comparison.
        return view == ((LinearLayout) object);
    }
}
