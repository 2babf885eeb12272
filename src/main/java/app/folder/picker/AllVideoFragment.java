/*
 * Shows every video on the device in a three-column grid, with a side drawer and a toolbar menu.
 * On each view creation, MediaRepository reloads the static videoList, and AdHelper.savedPositions
 * is rebuilt as a parallel list of MxHdMediaFile entries in load order. Touches on the grid are
 * intercepted and fed to a gesture detector. A confirmed single tap goes through onClick to
 * playVideo, which opens PlayVideoActivity. A long press finds the item's index in savedPositions
 * and opens Max_Player_VideoViewActivity. Drawer rows go to selectDrawerItem, which swaps the
 * activity's main fragment or starts an outside action, and updates MainActivity's static tab
 * icons.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.AdHelper;
import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

import app.list.IconArrayAdapter;
import app.list.IconItem;
import app.media.MediaRepository;
import app.model.MediaItem;
import app.media.player.listeners.mxmodel.MxHdMediaFile;

import com.zenlavex.hdplayer.FolderHelper.MyRecyclerView;
import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllVideoFragment extends Fragment implements RecyclerView.OnItemTouchListener, View.OnClickListener
{
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;
    public VideoFolderAdapter adapter;
    public Toolbar toolbar;
    public View view;
    public MyRecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    public Context context;
    /**
     * Static, so every instance shares it and each onCreateView replaces it. The sort methods
     * reorder this list, and the same reference is handed to VideoFolderAdapter.
     */
    public static List<MediaItem> videoList = new ArrayList<>();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Registers this fragment for options-menu callbacks. The in-layout toolbar gets its own
        // menu separately, further down.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {

        // Starts Crashlytics crash reporting through Fabric each time the view is built.
        Fabric.with(getActivity(), new Crashlytics());

        view   = layoutinflater.inflate(R.layout.all_video_picker_frg, viewgroup, false);

        // Cached here because onClick, the gesture detector and drawer case 6 use it later.
        context = getActivity();

        EditText edt_search_view = view.findViewById(R.id.edt_search_view);
        edt_search_view.addTextChangedListener(new AllVideoSearchTextWatcher(this));

        RelativeLayout rl_remove_border =  view.findViewById(R.id.rl_remove_border);

        LinearLayout native_Ad_container =  view.findViewById(R.id.native_ad_container);
        // Loads a native ad into native_Ad_container and also passes rl_remove_border to AdHelper.
        AdHelper.loadNativeAd(getContext(),native_Ad_container,rl_remove_border);

        // A fresh load runs on every onCreateView, including when drawer position 1 recreates this
        // fragment.
        videoList = new MediaRepository(getActivity()).loadVideos();

        // Clearing first keeps savedPositions index-aligned with the newly loaded list. Otherwise
        // entries from earlier loads would stay at the front and shift every long-press index.
        AdHelper.savedPositions.clear();

        // Builds one MxHdMediaFile per loaded video, in the same order. For example, three loaded
        // videos give savedPositions entries 0, 1 and 2 with the same paths. Both the folder path
        // and the path are set to the video's path.
        for (int i =0 ; i<videoList.size();i++)
        {
            MxHdMediaFile item = new MxHdMediaFile();
            item.setArtist(videoList.get(i).artist);
            item.setFolderPath(videoList.get(i).path);
            item.setPath(videoList.get(i).path);
            item.setArtist(videoList.get(i).artist);

            AdHelper.savedPositions.add(item);
        }



        adapter = new VideoFolderAdapter(context,videoList);

        recyclerView = view.findViewById(R.id.rv_allvideo);

        // GridLayoutManager extends LinearLayoutManager, so the grid (three columns, scrolling
        // vertically) can be held in that type.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full re-layout when items change.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        // Registering the fragment as item touch listener routes every touch through
        // onInterceptTouchEvent, and from there to gestureDetector.
        recyclerView.addOnItemTouchListener(this);

        // GestureTapListener ignores its constructor argument.
        gestureDetector = new GestureDetectorCompat(context, new GestureTapListener(null));

        drawerLayout = view.findViewById(R.id.drawerlayout);
        drawerList =  view.findViewById(R.id.left_drawer);

        // Row positions 0 to 6 are the case numbers in selectDrawerItem, so reordering rows needs
        // the same change there.
        IconItem[] items = new IconItem[7];

        items[0] = new IconItem(R.drawable.ic_folder_fill_drawer, "Folder");
        items[1] = new IconItem(R.drawable.ic_all_video_fill, "All Video");
        items[2] = new IconItem(R.drawable.ic_photo_fill_drawer, "Photo");
        items[3] = new IconItem(R.drawable.ic_status_saver_fill, "Status Sever");
        items[4] = new IconItem(R.drawable.ic_my_creation_drawer, "My Creation");
        items[5] = new IconItem(R.drawable.ic_share_fill, "Share");
        items[6] = new IconItem(R.drawable.ic_rate_drawer, "Rate");

        ImageView img_drawer =  view.findViewById(R.id.img_drawer);
        img_drawer.setOnClickListener(new AllVideoDrawerOpenClickListener(this));

        IconArrayAdapter drawerAdapter = new IconArrayAdapter(getActivity(), R.layout.list_view_item_row, items);

        drawerList.setAdapter(drawerAdapter);
        // Row clicks reach selectDrawerItem through the static onDrawerItemSelected. The
        // constructor argument is ignored.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(null));

        drawerLayout = view.findViewById(R.id.drawerlayout);
        // Uses app_name as both the open and the close description. syncState then matches the
        // toggle's indicator to the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(this.drawerToggle);

        drawerToggle.syncState();

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.video_menu);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));

        return view;

    }

    /**
     * Static pass-throughs that let other classes in the package call this fragment's members or
     * read its drawer.
     */
    public static void onDrawerItemSelected(AllVideoFragment fragment, int position) {
        fragment.selectDrawerItem(position);
    }

    public static void applySortByNameIgnoreCase(AllVideoFragment fragment) {
        fragment.sortByNameIgnoreCase();
    }

    public static void applySortByName(AllVideoFragment fragment) {
        fragment.sortByName();
    }

    public static DrawerLayout getDrawerLayout(AllVideoFragment fragment) {
        return fragment.drawerLayout;
    }

    /**
     * Sorts the shared videoList in place with VideoNameComparator. The grid is not refreshed here.
     */
    public final void sortByName()
    {
        // savedPositions is not reordered by a sort. After sorting, a grid index and a
        // savedPositions index can point to different videos, which is why onLongPress looks the
        // item up by path.
        Collections.sort(videoList, new VideoNameComparator(this));
    }

    public final void sortByNameIgnoreCase()
    {
        Collections.sort(videoList, new VideoNameIgnoreCaseComparator(this));
    }

    /**
     * Every event goes to the gesture detector. Returning false means the RecyclerView never hands
     * the stream to onTouchEvent and keeps scrolling as usual, while taps are recognised
     * alongside.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
    {
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * Opens PlayVideoActivity with the whole list and the chosen index, bundled under
     * "video_info". Nothing happens when isAdded() is false, the position is negative, or the item has
     * no path.
     */
    public final void playVideo(int pos)
    {
        // Guards startActivity, which throws IllegalStateException when the fragment is not
        // attached to an activity.
        if (isAdded())
        {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view with no current adapter
            // position, and this check skips that case.
            if ( pos >= 0)
            {
                Intent videoIntent = new Intent(getActivity(), PlayVideoActivity.class);

                // Reads from adapter.videos, not from videoList, so the index and the list sent
                // below come from the same source.
                if(adapter.videos.get(pos).path!= null)
                {

                    Bundle vBundle = new Bundle();
                    vBundle.putInt("video_index", pos);
                    // The cast requires the list to be Serializable. The receiver gets the list on
                    // screen plus the index, not just the chosen item.
                    vBundle.putSerializable("video_list", (Serializable) adapter.videos);
                    videoIntent.putExtra("video_info", vBundle);
                    startActivity(videoIntent);
                }
            }
        }
    }

    /**
     * Turns gestures seen by the detector into item actions. A single tap is confirmed only after
     * the double-tap timeout has passed without a second tap.
     */
    private class GestureTapListener extends GestureDetector.SimpleOnGestureListener
    {
        public GestureTapListener(FolderComparator folderComparator){}

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // findChildViewUnder returns null when the tap falls between items; onClick checks for
            // that.
            onClick(recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
            return super.onSingleTapConfirmed(motionEvent);
        }

        /** A long press opens the gesture player on this list (AdHelper.savedPositions) at the item. */
        @Override
        public void onLongPress(MotionEvent motionEvent) {
            View item = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (item != null) {
                AdHelper.sourceType = "Java";
                // savedPositions keeps load order, so the pressed video is found there by its path.
                String path = adapter.videos.get(recyclerView.getChildAdapterPosition(item)).path;
                int index = 0;
                // Searches savedPositions for the pressed item's path. For example, with
                // savedPositions paths [a, b, c] and the grid sorted as [c, a, b], pressing grid
                // position 0 gives path c, and index stops at 2.
                while (!AdHelper.savedPositions.get(index).path.equals(path)) {
                    index++;
                }
                startActivity(new Intent(getActivity(), Max_Player_VideoViewActivity.class).putExtra("ITEM_POSITION", index));
            }
        }
    }

    /**
     * Required by OnItemTouchListener. onInterceptTouchEvent always returns false, so the
     * RecyclerView never routes events here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    /**
     * Child requests to stop interception are ignored; interception here never claims events
     * anyway.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean flag) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Swaps the activity's main container to the given fragment, which removes this one from it.
     * No back-stack entry is added. commit is asynchronous and throws if called after the activity
     * has saved its state.
     */
    public final void showFragment(Fragment fragment)
    {
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.frm_contrainer, fragment, null);
        t.commit();
    }

    /**
     * Positions 0 to 3 swap the main fragment and refresh MainActivity's tab icons: resetTabIcons
     * runs first so that only the chosen icon shows the filled image. Positions 4 to 6 start other
     * activities and leave this fragment in place. Any other position skips the switch, but the
     * row is still marked checked below.
     */
    public final void selectDrawerItem(int position)
    {
        switch (position)
        {
            case 0: showFragment(new FolderPickerFragment());

                MainActivity.resetTabIcons();

                MainActivity.folderIcon.setImageResource(R.drawable.ic_folder_fill);

                drawerLayout.closeDrawers();

                break;

            case 1:

                MainActivity.resetTabIcons();

                MainActivity.videoIcon.setImageResource(R.drawable.ic_all_video_fill);

                // A new AllVideoFragment reloads the videos and rebuilds savedPositions when its
                // view is created.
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

            case 4: drawerLayout.closeDrawers();
                Intent panoramaIntent = new Intent(getActivity(), PanoramaSavedStories.class);
                startActivity(panoramaIntent);
                break;

            // Any exception while building or starting the share chooser only leaves the switch.
            // The drawer has already been asked to close by then.
            case 5:
                try
                {
                    drawerLayout.closeDrawers();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                    String text = "\nLet me recommend you this application\n\n";
                    text += "https://play.google.com/store/apps/details?id=" + "com.zenlavex.hdplayer" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    // createChooser makes the system show a picker every time, even when the user
                    // has set a default share target.
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch (Exception e)
                {
                    break;
                }
                break;

            case 6:
                drawerLayout.closeDrawers();
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack after the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e)
                {
                    // On ActivityNotFoundException it retries with the same address but without
                    // the extra flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
        }

        // Highlights and scrolls to the chosen row for every position, including ones that
        // navigate away.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
    }

    /**
     * Below Android M it plays straight away. On M and above, playback needs the WRITE_SETTINGS
     * grant (Settings.System.canWrite). Without the grant, the tap opens the system page to grant
     * it for this package and plays nothing, so the user has to tap again. Only views with the id
     * video_items start playback; null views are skipped.
     */
    @Override
    public void onClick(View view)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (view != null) {
                if (view.getId() == R.id.video_items) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    playVideo(position);
                }
            }
        } else {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                startActivity(intent);

            } else {
                if (view != null) {
                    if (view.getId() == R.id.video_items) {
                        int position = recyclerView.getChildAdapterPosition(view);
                        playVideo(position);
                    }
                }
            }
        }
    }

    /**
     * Forwards each row click to the outer fragment's static onDrawerItemSelected. The constructor
     * argument is unused.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener(FolderComparator folderComparator) {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            onDrawerItemSelected(AllVideoFragment.this, position);
        }
    }
}
