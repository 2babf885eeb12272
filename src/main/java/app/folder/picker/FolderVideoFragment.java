/*
 * Shows one folder's videos in a three-column grid, together with a native ad, a search box, a
 * toolbar menu and a navigation drawer. onCreateView picks the list source from the arguments:
 * FolderPickerFragment.mediaFiles when there are none, a plain directory listing for the status
 * folder, or a MediaStore query kept to files directly inside folder_path. Grid touches pass
 * through onInterceptTouchEvent into a gesture detector. Its confirmed single taps reach onClick
 * and then playVideo, which sends the tapped index and the adapter's list to PlayVideoActivity.
 * Drawer picks go through selectDrawerItem, which swaps the fragment in the activity's container
 * or starts other activities.
 */
package app.folder.picker;

import app.util.PlayerUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import androidx.core.view.GestureDetectorCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.VideoAdapter;
import app.list.IconArrayAdapter;
import app.list.IconItem;
import app.media.StoragePaths;
import app.model.MediaItem;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.hdplayer.FolderHelper.MyRecyclerView;
import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FolderVideoFragment extends Fragment implements RecyclerView.OnItemTouchListener, View.OnClickListener  {

    /**
     * Inflated layout; each view lookup in onCreateView is made on it.
     */
    public View rootView;
    public VideoAdapter adapter;
    public Context context;
    /**
     * Starts empty; the status branch appends to it, while the other two branches replace it with
     * another list.
     */
    public List<MediaItem> videoList = new ArrayList<>();
    public MyRecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    public Bundle arguments;
    public Toolbar toolbar;
    public RelativeLayout adContainerLayout;
    public LinearLayout nativeAdContainer;
    /**
     * Set through setNativeAd and released in onDestroy; null until an ad is stored.
     */
    public UnifiedNativeAd nativeAd;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FolderVideoFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing to release when no ad was ever stored.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showFragment(Fragment fragment) {
        // Needs an attached fragment, since getActivity returns null otherwise. The replacement is
        // not added to the back stack, so Back does not return to this screen, and commit only
        // schedules the swap.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_contrainer, fragment, null);
        transaction.commit();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Every touch on the grid is fed to the detector. Returning false lets the RecyclerView
        // keep its own scrolling and lets its children still get the events; taps are acted on by
        // TapListener, not here.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

   @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public final void playVideo(int position) {
        // getChildAdapterPosition yields RecyclerView.NO_POSITION (-1) for a view it cannot place,
        // so negative positions are dropped. Calls made while the fragment is detached, and so
        // cannot start an activity, are dropped too.
        if (!isAdded() || position < 0)
            return;
        Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
        // An item without a path is skipped silently.
        if (this.adapter.videos.get(position).path != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("video_index", position);
            // The whole list goes along with the index; tapping the third tile sends video_index 2
            // plus every item.
            bundle.putSerializable("video_list", (Serializable) this.adapter.videos);
            // Both values sit in a nested bundle under video_info, so the player must read them
            // from that bundle rather than from the intent's own extras.
            intent.putExtra("video_info", bundle);
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Sets up Crashlytics crash reporting through Fabric each time the view is created.
        Fabric.with(getActivity(), new Crashlytics());
        this.rootView = layoutInflater.inflate(R.layout.fragment_folder_video, viewGroup, false);
        this.context = getActivity();
        this.arguments = getArguments();

        adContainerLayout = rootView.findViewById(R.id.rl_remove_border);

        nativeAdContainer = rootView.findViewById(R.id.native_ad_container);

        // native ad
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // The ad unit id comes from a string resource, and video assets start muted. loadAd
        // returns at once; the listeners receive this fragment and may run after onCreateView has
        // returned.
        new AdLoader.Builder(getActivity(), getResources().getString(R.string.dilog_ad_native))
                .forUnifiedNativeAd(new NativeAdLoadListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(new AdFailedListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());


        // Three list sources: no arguments, the status folder matched by exact path string, or any
        // other folder path, which goes to MediaStore.
        if (this.arguments == null) {
            // The field then refers to the static list itself, so sorting videoList, as sortVideos
            // does, reorders FolderPickerFragment.mediaFiles too.
            this.videoList = FolderPickerFragment.mediaFiles;
        } else if (arguments.getString("folder_path").equals(StoragePaths.STATUS_DIR)) {
            // The status directory is read from disk, not from MediaStore. Every entry is added
            // whatever its type, and its file name fills both artist and mimeType. A folder that
            // cannot be listed adds nothing.
            File statusDir = new File(StoragePaths.STATUS_DIR);
            if (statusDir.isDirectory() && statusDir.listFiles() != null) {
                for (File file : statusDir.listFiles()) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.path = file.getAbsolutePath();
                    mediaItem.artist = file.getName();
                    mediaItem.mimeType = file.getName();
                    this.videoList.add(mediaItem);
                }
                // Sorted once, after every entry is in, using DescendingNameIgnoreCaseComparator.
                Collections.sort(this.videoList, new DescendingNameIgnoreCaseComparator(this));
            }
        } else {
            Context activityContext = getActivity();
            // Each column is read back by name with getColumnIndexOrThrow, which throws
            // IllegalArgumentException if the cursor lacks it.
            String[] projection = {"_id", "_display_name", "title", "date_added", "duration", "resolution", "_size",
                    "_data", "mime_type"};
            String[] audioProjection = {"_id", "_display_name", "_data", "duration"};
            new ArrayList<>();
            Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            new ArrayList<>();
            Context applicationContext = activityContext.getApplicationContext();
            String folderPath = this.arguments.getString("folder_path");
            ArrayList<MediaItem> list = new ArrayList<>();
            // The LIKE pattern is a prefix match. For folder /storage/Movies it returns
            // /storage/Movies/a.mp4, but also /storage/Movies/x/b.mp4 and /storage/Movies2/c.mp4,
            // and the parent check below keeps only the first. Rows come newest first by
            // date_added, and appending keeps that order.
            Cursor cursor = applicationContext.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data Like ?",
                    new String[]{folderPath + "%"}, "date_added DESC");
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                // only videos directly inside the folder, not in its subfolders
                if (new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParent()
                        .equalsIgnoreCase(folderPath)) {
                    MediaItem mediaItem = new MediaItem();
                    Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                    // artist gets the display name and mimeType gets the title; these are the same
                    // fields the status branch fills with the file name.
                    mediaItem.artist = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    mediaItem.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    PlayerUtils.toMillis(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added")))
                            * 1000L);
                    mediaItem.duration = PlayerUtils.parseDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                    mediaItem.resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                    // _size is the file length in bytes as MediaStore reports it.
                    mediaItem.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                    PlayerUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))), false);
                    mediaItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    list.add(mediaItem);
                }
            }
            // Closed after the loop, once every value has been copied into the items.
            cursor.close();
            this.videoList = list;
        }
        ((EditText) this.rootView.findViewById(R.id.edt_search_view)).addTextChangedListener(new FolderVideoSearchTextWatcher(this));
        File hiddenDir = new File(StoragePaths.HIDDEN_DIR);
        // mkdirs also creates missing parents. The status folder is read above, before this point.
        // So on a visit where it did not yet exist, the status list stays empty even though the
        // folder is created here.
        if (!hiddenDir.exists()) {
            hiddenDir.mkdirs();
        }
        File statusDir = new File(StoragePaths.STATUS_DIR);
        if (!statusDir.exists()) {
            statusDir.mkdirs();
        }
        // drawer
        this.drawerLayout = this.rootView.findViewById(R.id.drawerlayout);
        this.drawerList = this.rootView.findViewById(R.id.left_drawer);
        // Array order is the position selectDrawerItem switches on; for example, tapping Share at
        // index 5 runs case 5.
        final IconItem[] items = {new IconItem(R.drawable.ic_folder_fill_drawer, "Folder"), new IconItem(R.drawable.ic_all_video_fill, "All Video"), new IconItem(R.drawable.ic_photo_fill_drawer, "Photo"), new IconItem(R.drawable.ic_status_saver_fill, "Status Sever"), new IconItem(R.drawable.ic_my_creation_drawer, "My Creation"), new IconItem(R.drawable.ic_share_fill, "Share"), new IconItem(R.drawable.ic_rate_drawer, "Rate")};
        this.rootView.findViewById(R.id.img_drawer).setOnClickListener(new DrawerOpenClickListener(this));
        this.drawerList.setAdapter(new IconArrayAdapter(getActivity(), R.layout.list_view_item_row, items));
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener());
        this.drawerLayout = this.rootView.findViewById(R.id.drawerlayout);
        // The two app_name strings serve as the open and close descriptions for accessibility.
        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.app_name, R.string.app_name);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        // Matches the toggle's indicator to whether the drawer is currently open.
        drawerToggle.syncState();
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.folder_menu);
        toolbar.setOnMenuItemClickListener(new MediaMenuClickListener(this));
        // Created after every branch above has finished, so it gets the final videoList.
        this.adapter = new VideoAdapter(this.context, this.videoList);
        this.recyclerView = this.rootView.findViewById(R.id.rv_videos);
        // GridLayoutManager extends LinearLayoutManager, so the variable type fits; the grid has 3
        // columns and scrolls vertically.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so data
        // changes need not re-measure it.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        // Registers this fragment as an item touch listener so that onInterceptTouchEvent sees every
        // touch on the grid.
        this.recyclerView.addOnItemTouchListener(this);
        // The detector has to exist before the first touch reaches onInterceptTouchEvent. That
        // holds because the view is only returned after this line.
        this.gestureDetector = new GestureDetectorCompat(this.context, new TapListener());
        return this.rootView;
    }

    /**
     * Registers each asset view first, then fills or hides it, and only after that hands the ad to
     * the view.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd,UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing text assets go INVISIBLE and keep their layout space, whereas a missing icon
        // below goes GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after the asset views are registered, so the ads SDK knows which views belong to
        // the ad for click and impression tracking.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Listen for video events only when the ad has a video asset.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new AdCallbackAdapter(this));
        }

    }

    /**
     * Static bridges that expose the fragment's ad, drawer, sorting and drawer selection to code
     * holding only a fragment reference.
     */
    public static UnifiedNativeAd getNativeAd(FolderVideoFragment fragment) {
        return fragment.nativeAd;
    }

    public static UnifiedNativeAd setNativeAd(FolderVideoFragment fragment, UnifiedNativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
        return nativeAd;
    }

    public static void onDrawerItemSelected(FolderVideoFragment fragment, int position) {
        fragment.selectDrawerItem(position);
    }

    public static void showNativeAd(FolderVideoFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        fragment.populateNativeAdView(nativeAd, adView);
    }

    public static void sortVideoList(FolderVideoFragment fragment) {
        fragment.sortVideos();
    }

    public static DrawerLayout getDrawerLayout(FolderVideoFragment fragment) {
        return fragment.drawerLayout;
    }


    /**
     * Reorders videoList in place with NameComparator and does not notify the adapter itself.
     */
    public final void sortVideos() {
        Collections.sort(FolderVideoFragment.this.videoList, new NameComparator(FolderVideoFragment.this));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Raw, case-sensitive compare of artist: uppercase letters sort before lowercase, so Zoo
     * precedes apple.
     */
    public class DisplayNameComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            return ((MediaItem) o1).artist.compareTo(((MediaItem) o2).artist);
        }
    }

    /**
     * Forwards the tapped drawer row's position to selectDrawerItem.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        private DrawerItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            FolderVideoFragment.this.selectDrawerItem(position);
        }
    }


    /**
     * Positions follow the drawer items' order. Cases 0 to 3 reset every MainActivity tab icon and
     * then highlight the matching one.
     */
    public final void selectDrawerItem(int position) {
        Intent intent;
        switch (position) {
            case 0:
                showFragment(new FolderPickerFragment());
                MainActivity.resetTabIcons();
                MainActivity.folderIcon.setImageResource(R.drawable.ic_folder_fill);
                drawerLayout.closeDrawers();
                break;
            case 1:
                MainActivity.resetTabIcons();
                MainActivity.videoIcon.setImageResource(R.drawable.ic_all_video_fill);
                showFragment(new AllVideoFragment());
                drawerLayout.closeDrawers();
                break;
            case 2:
                MainActivity.resetTabIcons();
                showFragment(new PhotoFolderPickerFragment());
                drawerLayout.closeDrawers();
                MainActivity.galleryIcon.setImageResource(R.drawable.ic_photo_fill);
                break;

            case 3:
                drawerLayout.closeDrawers();
                MainActivity.resetTabIcons();
                showFragment(new StatusFragment());
                MainActivity.statusIcon.setImageResource(R.drawable.ic_status_saver_fill);
                break;
            case 4:
                // Starts PanoramaSavedStories as a separate activity instead of swapping
                // fragments.
                drawerLayout.closeDrawers();
                intent = new Intent(getActivity(), PanoramaSavedStories.class);
                startActivity(intent);
                break;
            case 5:
                // Any exception while sharing is caught and dropped.
                try {
                    drawerLayout.closeDrawers();
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zenlavex.hdplayer" + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }
            case 6:
                drawerLayout.closeDrawers();
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back history, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(viewIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    // When nothing handles the flagged intent, it tries again with the same
                    // address and no extra flags.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    startActivity(intent);
                    break;
                }
        }
        // Runs for every position, including ones outside 0 to 6 that match no case.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        private TapListener() {
        }

        /**
         * Fires only after the double-tap timeout passes with no second tap. findChildViewUnder
         * returns null for a tap between tiles, and onClick ignores that null.
         */
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            FolderVideoFragment.this.onClick(FolderVideoFragment.this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
            return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public void onClick(View view) {
        // On Android 6.0 (API 23) and later, any tap first needs the write-settings permission.
        // Without it the user is sent to that settings screen and nothing plays, so the tap has to
        // be repeated after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this.context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                startActivity(intent);
                return;
            } else if (view != null && view.getId() == R.id.video_items) {
                playVideo(this.recyclerView.getChildAdapterPosition(view));
            } else {
                return;
            }
        } else if (view != null && view.getId() == R.id.video_items) {
            playVideo(this.recyclerView.getChildAdapterPosition(view));
        } else {
            return;
        }
    }

}
