/*
 * Runs a four-tab home screen that swaps fragments into a single container. A tab click resets all
 * four tab icons to their plain versions, fills the chosen tab's icon and shows that tab's
 * fragment. It then disables the chosen tab through updateTabState, so a disabled tab gets no
 * clicks while it is showing. The folder fragment is shown at start.
 */
package com.zenlavex.hdplayer.activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.folder.picker.AllVideoFragment;
import app.folder.picker.FolderPickerFragment;
import app.folder.picker.PhotoFolderPickerFragment;
import app.folder.picker.StatusFragment;

import app.AdHelper;


import com.zenlavex.hdplayer.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static ImageView folderIcon;
    public static ImageView videoIcon;
    public static ImageView galleryIcon;
    public static ImageView statusIcon;
    public LinearLayout folderTab;
    public LinearLayout allVideoTab;
    public LinearLayout galleryTab;
    public LinearLayout statusTab;

    /**
     * replace removes whatever fragment is in the container before adding the new one. commit
     * schedules the change rather than running it at once.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_contrainer, fragment, null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.main_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().hide();
        this.folderTab = findViewById(R.id.ll_folder);
        this.allVideoTab = findViewById(R.id.ll_all_video);
        this.galleryTab = findViewById(R.id.ll_gallery);
        this.statusTab = findViewById(R.id.ll_status_sever);
        statusIcon = findViewById(R.id.img_status);
        galleryIcon = findViewById(R.id.img_gallery);
        videoIcon = findViewById(R.id.img_video);
        folderIcon = findViewById(R.id.img_folder);
        this.statusTab.setOnClickListener(this);
        this.galleryTab.setOnClickListener(this);
        this.allVideoTab.setOnClickListener(this);
        this.folderTab.setOnClickListener(this);
        // Starts on the folder fragment. updateTabState is not called here, so no tab is disabled
        // yet.
        showFragment(new FolderPickerFragment());
    }

    /**
     * Static, so it needs no instance, but it reads the static icon fields that onCreate assigns,
     * and it throws if they are still null.
     */
    public static void resetTabIcons() {
        galleryIcon.setImageResource(R.drawable.ic_photo);
        statusIcon.setImageResource(R.drawable.ic_status_saver);
        folderIcon.setImageResource(R.drawable.ic_folder_footer);
        videoIcon.setImageResource(R.drawable.ic_all_video);

    }

    // Disables the tab that is currently selected and enables the others.
    public final void updateTabState(int tab) {
        if (tab == 1) {
            this.allVideoTab.setEnabled(true);
            this.folderTab.setEnabled(false);
            this.galleryTab.setEnabled(true);
        } else if (tab != 2) {
            // Example: tab 3 skips the tab 4 check, disables gallery and enables video and folder,
            // then the shared last step enables status. Tab 4 sets all four tabs itself and
            // returns. Any other value changes nothing.
            if (tab != 3) {
                if (tab == 4) {
                    this.allVideoTab.setEnabled(true);
                    this.folderTab.setEnabled(true);
                    this.galleryTab.setEnabled(true);
                    this.statusTab.setEnabled(false);
                }
                return;
            }
            this.allVideoTab.setEnabled(true);
            this.folderTab.setEnabled(true);
            this.galleryTab.setEnabled(false);
        } else {
            this.allVideoTab.setEnabled(false);
            this.folderTab.setEnabled(true);
            this.galleryTab.setEnabled(true);
        }
        this.statusTab.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Tab numbers are 1 for folder, 2 for all video, 3 for gallery and 4 for status, matching
        // the cases in updateTabState.
        int tab;
        switch (v.getId()) {
            case R.id.ll_all_video:
                resetTabIcons();
                AdHelper.onTabSelected(getApplicationContext());
                videoIcon.setImageResource(R.drawable.ic_all_video_fill);
                showFragment(new AllVideoFragment());
                tab = 2;
                break;
            case R.id.ll_folder:
                this.showFragment(new FolderPickerFragment());
                resetTabIcons();
                folderIcon.setImageResource(R.drawable.ic_folder_fill);
                this.showFragment(new FolderPickerFragment());
                tab = 1;
                break;

            case R.id.ll_gallery:
                resetTabIcons();
                AdHelper.onGallerySelected(getApplicationContext());
                showFragment(new PhotoFolderPickerFragment());
                galleryIcon.setImageResource(R.drawable.ic_photo_fill);
                tab = 3;
                break;
            case R.id.ll_status_sever:
                resetTabIcons();
                AdHelper.onTabSelected(getApplicationContext());
                showFragment(new StatusFragment());
                statusIcon.setImageResource(R.drawable.ic_status_saver_fill);
                tab = 4;
                break;
            default:
                // A click from any other view returns before updateTabState, leaving every tab's
                // enabled state as it was.
                return;
        }
        updateTabState(tab);

    }
}
