/*
 * Shows the video folder list with a navigation drawer, toolbar menu, search box and native ad.
 * onViewCreated creates two storage directories, wires the drawer and toolbar, then starts
 * FolderLoadTask, which refills the static folders and mediaFiles lists from MediaRepository off
 * the main thread and, when finished, attaches a FolderAdapter to the RecyclerView. Taps reach the
 * list through this fragment as an item-touch listener: a gesture detector confirms single taps
 * and routes the row view to onClick, which opens FolderVideoFragment with the folder's path and
 * name. Drawer rows switch screens or launch share and store intents.
 */
package app.folder.picker;

import androidx.core.view.GestureDetectorCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.AdHelper;
import app.grid.FolderAdapter;
import app.list.IconArrayAdapter;
import app.list.IconItem;
import app.media.MediaRepository;
import app.media.StoragePaths;
import app.model.MediaItem;
import app.model.MediaKey;



import com.zenlavex.hdplayer.FolderHelper.MyRecyclerView;
import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as both the row click handler and the RecyclerView item-touch listener; the gesture
 * detector joins the two roles by turning intercepted touches into onClick calls.
 */
public class FolderPickerFragment extends Fragment implements View.OnClickListener, RecyclerView.OnItemTouchListener {
    /**
     * Static, so every instance shares the same lists. FolderLoadTask clears and replaces them,
     * and onClick indexes the list of the adapter on screen by adapter position.
     */
    public static ArrayList<MediaKey> folders = new ArrayList<>();
    /**
     * Replaced, not refilled, by doInBackground with the list loadVideos returns; being static, it
     * outlives any single fragment instance.
     */
    public static List<MediaItem> mediaFiles = new ArrayList<>();

    /**
     * Set to the host activity in onViewCreated and reassigned by the FolderLoadTask constructor;
     * onPostExecute builds the adapter and layout manager from it.
     */
    public Context context;
    /**
     * Built when a load with refresh false completes; onClick reads the tapped folder from this
     * adapter's folders list, not from the static folders field.
     */
    public FolderAdapter folderAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Receives every touch on the list from onInterceptTouchEvent; its FolderGestureListener turns
     * confirmed single taps into onClick calls.
     */
    public GestureDetectorCompat gestureDetector;
    public MyRecyclerView folderList;

    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ListView drawerList;

    public Toolbar toolbar;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu; the toolbar below still
        // inflates and handles its own menu separately.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Initializes Crashlytics through Fabric with the host activity each time the view is
        // created.
        Fabric.with(getActivity(), new Crashlytics());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.folder_picker_frg, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        context=getActivity();

        // Creates the hidden and status directories named in StoragePaths when absent; mkdirs also
        // creates any missing parent directories.
        File dir = new File( StoragePaths.HIDDEN_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File statusDir = new File(StoragePaths.STATUS_DIR);
        if (!statusDir.exists()) {
            statusDir.mkdirs();
        }

        drawerLayout = view.findViewById(R.id.drawerlayout);
        drawerList = view.findViewById(R.id.left_drawer);


        // Seven drawer rows; each array index is the position selectDrawerItem switches on, so
        // reordering here must be matched by its cases, e.g. index 5 is Share and case 5 sends the
        // share intent.
        IconItem[] item = new IconItem[7];

        item[0] = new IconItem(R.drawable.ic_folder_fill_drawer, "Folder");
        item[1] = new IconItem(R.drawable.ic_all_video_fill, "All Video");
        item[2] = new IconItem(R.drawable.ic_photo_fill_drawer, "Photo");

        item[3] = new IconItem(R.drawable.ic_status_saver_fill, "Status Sever");
        item[4] = new IconItem(R.drawable.ic_my_creation_drawer, "My Creation");

        item[5] = new IconItem(R.drawable.ic_share_fill, "Share");
        item[6] = new IconItem(R.drawable.ic_rate_drawer, "Rate");

        ImageView toggle=view.findViewById(R.id.img_drawer);
        toggle.setOnClickListener(new FolderDrawerOpenClickListener(this));
        IconArrayAdapter drawerAdapter = new IconArrayAdapter(getActivity(), R.layout.list_view_item_row, item);
        drawerList.setAdapter(drawerAdapter);

        // Row clicks are forwarded with their position to selectDrawerItem.
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerLayout = view.findViewById(R.id.drawerlayout);
        // Both the open and close accessibility descriptions reuse the app name string.
        drawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                drawerLayout,
                R.string.app_name,
                R.string.app_name
        );
        // Registering the toggle as drawer listener keeps its indicator in step with open and
        // close events; syncState then aligns it with the drawer's current state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();


        //appBar
        toolbar =view.findViewById(R.id.toolbar);
        // The toolbar inflates its own menu here; its item clicks go to the MenuItemClickListener
        // set after the ad request below.
        toolbar.inflateMenu(R.menu.folder_menu);

        RelativeLayout rl_remove_border = view.findViewById(R.id.rl_remove_border);
        LinearLayout linearLayout = view.findViewById(R.id.native_ad_container);
        AdHelper.loadNativeAd(getActivity(), linearLayout, rl_remove_border);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        //search
        final EditText searchView=view.findViewById(R.id.edt_search_view);

        searchView.addTextChangedListener(new SearchTextWatcher(this));


        folderList = view.findViewById(R.id.rv_folders);
        progressBar = view.findViewById(R.id.loading);
        // INVISIBLE keeps the bar's layout space; FolderLoadTask's onPreExecute makes it visible
        // and onPostExecute hides it again.
        progressBar.setVisibility(View.INVISIBLE);

        // Load folders using background task
        new FolderLoadTask(context).execute(false);
        // Registers this fragment so onInterceptTouchEvent sees each touch on the list before its
        // child rows do.
        folderList.addOnItemTouchListener(FolderPickerFragment.this);

        // Created after the listener is registered but still within this main-thread call, so no
        // touch can be dispatched before the detector exists.
        gestureDetector = new GestureDetectorCompat(context,new FolderGestureListener());


    }

    //Folder Sort
    public final void sortFoldersByNameIgnoreCase() {
        // Sorts the static folders list in place; nothing here notifies an adapter, so a caller
        // must refresh the list view afterwards.
        Collections.sort(folders, new NameIgnoreCaseComparator(this));
    }

    /**
     * Same in-place sort of folders, using VideoFolderNameComparator.
     */
    public final void sortFoldersByName() {
        Collections.sort(folders, new VideoFolderNameComparator(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    /**
     * Feeds each touch to the gesture detector but returns false, so the RecyclerView keeps
     * scrolling normally and onTouchEvent below is never invoked for this listener.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    private class FolderGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Called when a single tap has been confirmed; forwards the tapped row as a click
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // findChildViewUnder returns null when the tap falls outside every row; onClick
            // ignores a null view.
            FolderPickerFragment.this.onClick(folderList.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }
    }

    // An AsyncTask to load folders from a background thread
    public class FolderLoadTask extends AsyncTask<Boolean, Void, Void> {

        public boolean refresh; // Refresh content or not

        // Constructor
        public FolderLoadTask(Context context) {
            // Overwrites the fragment's context field with the argument; onPostExecute later
            // builds the adapter and layout manager from that value.
            FolderPickerFragment.this.context = context;
        }

        @Override
        public void onPreExecute() {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Boolean... params) {
            // Runs off the main thread: both shared lists are cleared, then replaced by the
            // repository's results; any exception is discarded, so a failing repository call
            // leaves the lists not yet replaced empty.
            try {
                mediaFiles.clear();
                folders.clear();
                // false, the value onViewCreated passes, makes onPostExecute create and attach a
                // new adapter; true leaves the list's current adapter in place.
                refresh = params[0];
                MediaRepository repository = new MediaRepository(getActivity());
                mediaFiles = repository.loadVideos();
                folders = repository.getFolders();
                repository.loadAudio();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground returns, so the views can be touched
            // here.
            progressBar.setVisibility(View.INVISIBLE);
            try {
                if (!refresh) {
                    // The adapter is handed the folders list object that doInBackground assigned,
                    // not a copy made here.
                    folderAdapter = new FolderAdapter(context, folders);
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    folderList.setLayoutManager(layoutManager);
                    // Tells the RecyclerView that adapter content changes do not change its own
                    // size, so it can skip re-measuring itself.
                    folderList.setHasFixedSize(true);
                    folderList.setAdapter(folderAdapter);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // v is null when a confirmed tap hit no row; only views whose id is folder_item open a
        // folder.
        if (v != null) {
            if (v.getId() == R.id.folder_item) {
                // The list position indexes the list on screen, which a search replaces.
                int itemPosition = folderList.getChildAdapterPosition(v);
                Bundle bundle = new Bundle();
                // The position indexes folderAdapter.folders: tapping the third row gives position
                // 2, so folders.get(2) supplies the folder_path and folder_name arguments.
                bundle.putString("folder_path", folderAdapter.folders.get(itemPosition).path);
                bundle.putString("folder_name", folderAdapter.folders.get(itemPosition).name);
                FragmentTransaction transaction = null;
                Fragment frag = new FolderVideoFragment();

                AdHelper.showInterstitialAd(getActivity());

                frag.setArguments(bundle);
                try {
                    transaction = getFragmentManager().beginTransaction();
                    // no custom animations
                    transaction.setCustomAnimations(0, 0, 0, 0);
                    transaction.replace(R.id.frm_contrainer, frag, "open_folder");
                    // The transaction is recorded only when the back stack is empty: with count 0
                    // one entry is added so Back returns here; with count 1 or more the replace is
                    // not recorded, and Back pops the earlier entry instead.
                    int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                    if (backStackEntryCount <= 0) {
                        // add to back stack without a name
                        transaction.addToBackStack(null);
                    }
                    // commit throws IllegalStateException once the activity has saved its state;
                    // that case is caught and only printed.
                    transaction.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Swaps the activity's main container with no tag and no back-stack entry, so Back does not
     * undo the swap.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_contrainer, fragment, null);
        transaction.commit();
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> menuAdapter, View view, int position, long l) {

            selectDrawerItem(position);
        }
    }



    //menuItem
    public final void selectDrawerItem(int position) {
        // Cases 0 to 6 follow the drawer item order built in onViewCreated; cases 0 to 3 swap the
        // main container and update a MainActivity tab icon, while 4 to 6 start other activities.
        switch (position) {

            case 0:
                // A fresh instance replaces this one, so its own onViewCreated reloads the folders
                // through a new FolderLoadTask.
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

                MainActivity.resetTabIcons();
                showFragment(new StatusFragment());
                drawerLayout.closeDrawers();

                MainActivity.statusIcon.setImageResource(R.drawable.ic_status_saver_fill);
                break;

            case 4:

                // Starts PanoramaSavedStories as its own activity instead of swapping fragments,
                // so this screen stays underneath.
                drawerLayout.closeDrawers();
                Intent intent = new Intent(getActivity(), PanoramaSavedStories.class);
                startActivity(intent);
                break;

            case 5:
                //Intent share
                try {
                    drawerLayout.closeDrawers();
                    // Sends a plain-text recommendation with the store listing link for the fixed
                    // package id; any failure while building or launching the chooser is
                    // swallowed.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\n" + "Let me recommend you this application" + "\n\n";
                    shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + "com.zenlavex.hdplayer" + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                } catch (Exception e) {
                }

                break;

            case 6:

                //Intent rate

                drawerLayout.closeDrawers();
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page as a new document task kept out of history, so it does not
                // stay in this app's back stack.
                goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToPlayStore);
                } catch (ActivityNotFoundException e) {
                    // When no activity accepts the flagged intent, retries the same address as a
                    // plain VIEW intent without the flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
        }

        // Runs after every case, so the tapped drawer row stays checked even when another activity
        // was launched.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);

    }



}
