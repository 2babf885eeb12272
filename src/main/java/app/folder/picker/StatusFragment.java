/*
 * Builds the status screen, which has two tabs: images (StatusListFragment) and videos
 * (VideoStatusListFragment). The active tab's fragment is swapped into the frm_contrainerss area,
 * and the vw_images and vw_videos views are shown or hidden to mark which tab is active. The
 * screen starts on the images tab. It also loads a native ad and sets up the same seven-row drawer
 * as AllVideoFragment, with the same navigation in selectDrawerItem. Toolbar clicks go to
 * StatusToolbarMenuListener. The tab listeners reach back into this fragment through the static
 * showTab and through the public marker views.
 */
package app.folder.picker;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;


import app.AdHelper;

import app.list.IconArrayAdapter;
import app.list.IconItem;
import app.statusview.StatusListFragment;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedStories;
import com.zenlavex.hdplayer.activity.MainActivity;

public class StatusFragment extends Fragment {

    public DrawerLayout drawerLayout;
    public LinearLayout imagesLayout;
    public LinearLayout videosLayout;
    /**
     * Marker views for the active tab. The tab listeners toggle them between VISIBLE and GONE, but
     * creating the view only loads the images fragment and does not change their visibility.
     */
    public View imagesView;
    public View videosView;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Starts Crashlytics crash reporting through Fabric on every view creation.
        Fabric.with(getActivity(), new Crashlytics());
        View rootView = layoutInflater.inflate(R.layout.status_seven_fragment, viewGroup, false);
        this.imagesView = rootView.findViewById(R.id.vw_images);
        this.videosView = rootView.findViewById(R.id.vw_videos);
        this.imagesLayout = rootView.findViewById(R.id.ll_image);
        this.videosLayout = rootView.findViewById(R.id.ll_videos);
        // Shows the images tab first. The tab fragment goes into the activity's fragment manager,
        // not this fragment's child manager, and commit runs asynchronously after this method
        // returns.
        showTabFragment(new StatusListFragment());
        this.imagesLayout.setOnClickListener(new ImageTabClickListener(this));
        this.videosLayout.setOnClickListener(new VideoTabClickListener(this));
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbar.inflateMenu(R.menu.status_sever);
        RelativeLayout removeBorderLayout = rootView.findViewById(R.id.rl_remove_border);
        // Loads a native ad into native_ad_container and also passes the rl_remove_border layout
        // to AdHelper.
        AdHelper.loadNativeAd(getActivity(), rootView.findViewById(R.id.native_ad_container), removeBorderLayout);
        this.drawerLayout = rootView.findViewById(R.id.drawerlayout);
        this.drawerList = rootView.findViewById(R.id.left_drawer);
        // Same seven rows in the same order as AllVideoFragment. Positions 0 to 6 are the case
        // numbers of selectDrawerItem.
        IconItem[] items = new IconItem[]{new IconItem(R.drawable.ic_folder_fill_drawer, "Folder"), new IconItem(R.drawable.ic_all_video_fill, "All Video"), new IconItem(R.drawable.ic_photo_fill_drawer, "Photo"), new IconItem(R.drawable.ic_status_saver_fill, "Status Sever"), new IconItem(R.drawable.ic_my_creation_drawer, "My Creation"), new IconItem(R.drawable.ic_share_fill, "Share"), new IconItem(R.drawable.ic_rate_drawer, "Rate")};
        rootView.findViewById(R.id.img_drawer).setOnClickListener(new StatusDrawerOpenClickListener(this));
        this.drawerList.setAdapter(new IconArrayAdapter(getActivity(), R.layout.list_view_item_row, items));
        // Row clicks reach selectDrawerItem through the static onDrawerItemSelected. The
        // constructor argument is ignored.
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener(null));
        this.drawerLayout = rootView.findViewById(R.id.drawerlayout);
        // Uses app_name as both the open and the close description. syncState then matches the
        // toggle's indicator to the drawer's current state.
        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.app_name, R.string.app_name);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();
        this.toolbar.setOnMenuItemClickListener(new StatusToolbarMenuListener(this));
        return rootView;
    }

    /**
     * Static pass-throughs that give the listener classes access to the drawer, the tab area and
     * drawer navigation.
     */
    public static DrawerLayout getDrawerLayout(StatusFragment fragment) {
        return fragment.drawerLayout;
    }

    public static void showTab(StatusFragment statusFragment, Fragment fragment) {
        statusFragment.showTabFragment(fragment);
    }

    public static void onDrawerItemSelected(StatusFragment fragment, int position) {
        fragment.selectDrawerItem(position);
    }

    /**
     * Replaces the activity's main container, which removes this StatusFragment. No back-stack
     * entry is added.
     */
    public final void showFragment(Fragment fragment)
    {
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.frm_contrainer, fragment, null);
        t.commit();
    }

    /**
     * Replaces only the tab area, so each call drops the previous tab fragment. Without a back
     * stack, Back does not step between tabs.
     */
    public final void showTabFragment(Fragment fragment)
    {
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.frm_contrainerss, fragment, null);
        t.commit();
    }

    /**
     * Same mapping as AllVideoFragment.selectDrawerItem.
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

                // Recreating StatusFragment builds a new view, so the screen starts again on the
                // images tab.
                showFragment(new StatusFragment());

                drawerLayout.closeDrawers();
                MainActivity.statusIcon.setImageResource(R.drawable.ic_status_saver_fill);

                break;

            case 4: drawerLayout.closeDrawers();
                Intent panoramaIntent = new Intent(getActivity(), PanoramaSavedStories.class);
                startActivity(panoramaIntent);
                // Opens PanoramaSavedStories over the current screen; this fragment stays in
                // place.
                break;

            // Share failures are caught and only end the case.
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
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch (Exception e)
                {
                    break;
                }
                break;

            case 6:
                drawerLayout.closeDrawers();
                // Reads the package name from getActivity(), where AllVideoFragment uses its
                // cached context. Either way, this needs the fragment to be attached.
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e)
                {
                    // On ActivityNotFoundException it retries with the same address but without
                    // the extra flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
        }

        // Marks and scrolls to the chosen row after every case, including positions with no case.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
    }

    /**
     * Forwards row clicks to the outer fragment's static onDrawerItemSelected. The constructor
     * argument is unused.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener(ImageTabClickListener unused){}

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            onDrawerItemSelected(StatusFragment.this, position);
        }
    }
}
