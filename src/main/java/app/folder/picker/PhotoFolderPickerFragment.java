/*
 * Shows the device's image folders in a three-column grid, with a navigation drawer, a search
 * field and a sortable toolbar menu. onCreateView wires the drawer, search watcher and toolbar,
 * then posts LoadFoldersRunnable 200 ms later. When it runs, loadImageFolders queries MediaStore
 * images newest first and groups their paths by bucket name into the static folderList. It then
 * hands that list to a FolderAdapter on the grid. The sort methods reorder the same static list in
 * place, so every instance and the adapter see one shared ordering.
 */
package app.folder.picker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AdHelper;
import app.click.ItemClickSupport;
import app.list.IconArrayAdapter;
import app.list.IconItem;
import app.model.Playlist;
import app.ui.adapters.FolderAdapter;

import com.crashlytics.android.Crashlytics;
import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.activity.MainActivity;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoFolderPickerFragment extends Fragment {
    /**
     * Shared by all instances and cleared at the start of each load; FolderAdapter and the sort
     * methods work on this same list object.
     */
    public static ArrayList<Playlist> folderList = new ArrayList<>();

    public TextView totalText;

    public ListView drawerList;
    public DrawerLayout drawerLayout;

    public ActionBarDrawerToggle drawerToggle;

    public Toolbar toolbar;

    public RecyclerView folderRecycler;
    /**
     * Written only inside the bucket search of loadImageFolders: true when a folder name matched
     * the current row's bucket, false otherwise.
     */
    public boolean folderFound;

    public FolderAdapter imageAdapter;

    public PhotoFolderPickerFragment() {
    }

    /**
     * Posted on a Handler from onCreateView, so run() executes on the main thread after the 200 ms
     * delay.
     */
    class LoadFoldersRunnable implements Runnable {
        public LoadFoldersRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            // A fragment replaced within the delay has no activity left to load into.
            if (PhotoFolderPickerFragment.this.isAdded()) {
                PhotoFolderPickerFragment.this.loadImageFolders();
            }
        }
    }

    @Override
    public void onResume() {
        // With 12 entries in AdHelper.images the label reads "(Images12)", with no space before
        // the count.
        this.totalText.setText("(Images" + AdHelper.images.size() + ")");
        for (int i = 0; i < AdHelper.images.size(); i++) {
        }
        super.onResume();
    }

    /**
     * Groups each image row into a Playlist per bucket name by linear search of folderList, so the
     * work grows with rows times folders. Because rows arrive datetaken DESC, each folder's paths
     * are newest first and folders are added in order of their newest image. Needs an attached
     * activity and folderRecycler already set, which onCreateView and the isAdded check provide.
     * Returns the static folderList itself.
     */
    public ArrayList<Playlist> loadImageFolders() {
        folderList.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
        // Only read when folderFound is true, so its stale value from an earlier row does no harm.
        int folderIndex = 0;
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            for (int i = 0; i < folderList.size(); i++) {
                String name = folderList.get(i).name;
                Log.e("Tag", "Crash----" + name);
                // equals is case-sensitive, so buckets "Camera" and "camera" become two folders; a
                // row with a null bucket never matches an existing entry.
                if (name != null && folderList.get(i).name.equals(cursor.getString(bucketColumn))) {
                    folderFound = true;
                    folderIndex = i;
                    break;
                }
                folderFound = false;
            }

            if (folderFound) {
                // The folder's items are replaced by a fresh list holding the old paths plus the
                // new one, rather than being appended in place.
                ArrayList<String> items = new ArrayList<>();
                items.addAll(folderList.get(folderIndex).items);
                items.add(path);
                folderList.get(folderIndex).items = items;

            } else {
                // A bucket seen for the first time starts a Playlist whose first path is its
                // newest image, given the query order.
                ArrayList<String> items = new ArrayList<>();
                items.add(path);
                Playlist folder = new Playlist();
                folder.name = cursor.getString(bucketColumn);
                folder.items = items;

                // size is set to the byte size of the folder's first file. File.length gives
                // 0 when the path does not exist.
                folder.size = new File(items.get(0)).length();
                folderList.add(folder);
            }
        }
        cursor.close();
        for (int i = 0; i < folderList.size(); i++) {
            for (int j = 0; j < folderList.get(i).items.size(); j++) {
            }
        }

        // The adapter receives the static folderList, not a copy made here, so later in-place
        // sorts change what it shows once it is refreshed.
        imageAdapter = new FolderAdapter(getActivity(), folderList);
        folderRecycler.setAdapter(imageAdapter);
        // reuse the click support already tagged on the grid, or attach a new one
        ItemClickSupport itemClickSupport = (ItemClickSupport) folderRecycler.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(folderRecycler);
        }
        // Grid clicks go to PickPhotosClickListener; on a reused support this replaces the earlier
        // listener.
        itemClickSupport.onItemClickListener = new PickPhotosClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        folderRecycler.setLayoutManager(layoutManager);
        folderRecycler.setItemAnimator(new DefaultItemAnimator());
        folderRecycler.setAdapter(imageAdapter);
        return folderList;
    }

    /**
     * Swaps the fragment in frm_contrainer without adding to the back stack; commit runs the swap
     * asynchronously.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_contrainer, fragment, null);
        transaction.commit();
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Crashlytics is initialised through Fabric on every view creation.
        Fabric.with(getActivity(), new Crashlytics());
        View rootView = layoutInflater.inflate(R.layout.foleder_picker_layout, viewGroup, false);

        getActivity();
        RelativeLayout relativeLayout = rootView.findViewById(R.id.rl_remove_border);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_ads);
        AdHelper.showAds(getActivity(), linearLayout, relativeLayout);

        ((EditText) rootView.findViewById(R.id.edt_search_view)).addTextChangedListener(new PhotoFolderSearchTextWatcher(this));
        this.drawerLayout = rootView.findViewById(R.id.drawerlayout);
        this.drawerList = rootView.findViewById(R.id.left_drawer);
        // Array index equals the position handled in selectDrawerItem: 0 Folder, 1 All Video, 2
        // Photo, 3 Status Sever, 4 My Creation, 5 Share, 6 Rate. Reordering here changes which
        // action each row triggers.
        IconItem[] items = {new IconItem(R.drawable.ic_folder_fill_drawer, "Folder"), new IconItem(R.drawable.ic_all_video_fill, "All Video"), new IconItem(R.drawable.ic_photo_fill_drawer, "Photo"), new IconItem(R.drawable.ic_status_saver_fill, "Status Sever"), new IconItem(R.drawable.ic_my_creation_drawer, "My Creation"), new IconItem(R.drawable.ic_share_fill, "Share"), new IconItem(R.drawable.ic_rate_drawer, "Rate")};
        rootView.findViewById(R.id.img_drawer).setOnClickListener(new PhotoFolderDrawerOpenClickListener(this));
        this.drawerList.setAdapter(new IconArrayAdapter(getActivity(), R.layout.list_view_item_row, items));

        // The constructor ignores its argument; clicks reach selectDrawerItem through
        // onDrawerItemClick.
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener(null));
        this.drawerLayout = rootView.findViewById(R.id.drawerlayout);


        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.app_name, R.string.app_name);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        this.drawerToggle.syncState();
        getActivity();
        LinearLayout addlay = rootView.findViewById(R.id.addlay);
        totalText = rootView.findViewById(R.id.listtotal);
        TextView textView = rootView.findViewById(R.id.title);
        // Assigned before the load is posted below, since loadImageFolders sets the adapter and
        // layout manager on it.
        folderRecycler = rootView.findViewById(R.id.gv_folder);
        // A no-argument Handler uses the current thread's looper, the main thread here.
        new Handler().postDelayed(new LoadFoldersRunnable(), 200);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sizes scale from a 1080×1920 reference with integer division: on a 720×1280 screen,
        // 720*70/1080 gives 46 px wide and 1280*70/1920 gives 46 px high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width * 70) / 1080, (height * 70) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins((width * 40) / 1080, 0, 0, 0);


        // Same scaling at 75 px on the reference screen: 50 px on a 720×1280 screen.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((width * 75) / 1080, (height * 75) / 1920);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;

        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.gallery);
        // Sort and other toolbar menu actions are handled by ToolbarMenuListener.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

        return rootView;
    }

    /**
     * Static bridge that DrawerItemClickListener calls with the clicked row position.
     */
    public static void onDrawerItemClick(PhotoFolderPickerFragment fragment, int position) {
        fragment.selectDrawerItem(position);
    }

    /**
     * Positions 0 to 3 replace the content fragment and highlight the matching MainActivity tab
     * icon. Position 4 starts PanoramaSavedStories, 5 opens a share chooser and 6 opens the app's
     * listing page. Positions outside 0 to 6 only update the list's checked state.
     */
    public final void selectDrawerItem(int position) {
        if (position == 0) {
            replaceFragment(new FolderPickerFragment());
            MainActivity.resetTabIcons();
            MainActivity.folderIcon.setImageResource(R.drawable.ic_folder_fill);
            drawerLayout.closeDrawers();
        } else if (position == 1) {
            MainActivity.resetTabIcons();
            MainActivity.videoIcon.setImageResource(R.drawable.ic_all_video_fill);
            replaceFragment(new AllVideoFragment());
            drawerLayout.closeDrawers();

        } else if (position == 2) {
            MainActivity.resetTabIcons();
            // Replaces this screen with a new instance of itself, which reloads the folders.
            replaceFragment(new PhotoFolderPickerFragment());
            drawerLayout.closeDrawers();
            MainActivity.galleryIcon.setImageResource(R.drawable.ic_photo_fill);
        } else if (position == 3) {
            MainActivity.resetTabIcons();
            drawerLayout.closeDrawers();
            replaceFragment(new StatusFragment());
            MainActivity.statusIcon.setImageResource(R.drawable.ic_status_saver_fill);

        } else if (position == 4) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(getActivity(), PanoramaSavedStories.class));
        } else if (position == 5) {
            try {
                drawerLayout.closeDrawers();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                // The shared link uses the fixed package id in the text, not getPackageName.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zenlavex.hdplayer" + "\n\n");
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        } else if (position == 6) {
            drawerLayout.closeDrawers();
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            // The first attempt adds no-history, new-document and multiple-task flags.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                // If nothing handles the flagged intent, the same URI is retried without flags.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        }

        // Runs after every branch, including unmatched positions, marking and scrolling to the
        // clicked row.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
    }

    /**
     * Forwards drawer row clicks to the enclosing fragment; the constructor argument is ignored.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener(PhotoFolderSearchTextWatcher unused) {
        }


        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            onDrawerItemClick(PhotoFolderPickerFragment.this, position);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);

    }

    /**
     * Static accessor for the drawer assigned in onCreateView; it returns null before that.
     */
    public static DrawerLayout getDrawerLayout(PhotoFolderPickerFragment fragment) {
        return fragment.drawerLayout;
    }

    public static void menuSortName(PhotoFolderPickerFragment fragment) {
        fragment.sortByName();
    }

    /**
     * Sorts the shared folderList in place; imageAdapter is not refreshed here, so callers must
     * notify it.
     */
    public final void sortByName() {

        Collections.sort(folderList, new FolderNameComparator(this));
    }

    public static void menuSortNameIgnoreCase(PhotoFolderPickerFragment fragment) {
        fragment.sortByNameIgnoreCase();
    }

    /**
     * Case-insensitive variant; like sortByName it leaves refreshing imageAdapter to the caller.
     */
    public final void sortByNameIgnoreCase() {
        Collections.sort(folderList, new FolderNameIgnoreCaseComparator(this));
    }
}
