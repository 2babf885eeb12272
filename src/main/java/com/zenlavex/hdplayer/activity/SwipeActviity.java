/*
 * Pages through AdHelper.selectedPhotos full screen, starting at the "position" extra. It has
 * buttons to leave, edit, share and delete. The pager, the title and deletion all index the same
 * shared static list, so position must match the page shown. Deletion runs from requestRemovePhoto
 * to ensureStoragePermission. From M on, that requests write permission with code 786, and a grant
 * leads to removeCurrentPhoto. Earlier versions remove the photo at once. removeCurrentPhoto reads
 * currentPath, which this class does not set.
 */
package com.zenlavex.hdplayer.activity;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.AdHelper;
import app.ui.adapters.PhotoPagerAdapter;
import app.ui.editor.DeleteClickListener;
import app.ui.editor.EditImageClickListener;
import app.ui.editor.FinishClickListener;
import app.ui.editor.PageChangeListener;
import app.ui.editor.ShowAllClickListener;


import com.zenlavex.hdplayer.R;

import java.io.File;

public class SwipeActviity extends AppCompatActivity {
    public ImageView backView;
    public ImageView deleteView;
    public ImageView effectView;
    /**
     * Index of the page shown in AdHelper.selectedPhotos. removeCurrentPhoto removes the entry at
     * this index.
     */
    public int position;
    public ImageView shareView;
    public TextView titleText;
    public ViewPager viewPager;
    /**
     * Path of the photo that removeCurrentPhoto deletes from disk and from MediaStore.
     */
    public String currentPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editing_layout);
        RelativeLayout rl_remove_border = findViewById(R.id.rl_remove_border);
        LinearLayout ll_ads = findViewById(R.id.ll_ads);
        // Fills ll_ads through AdHelper, which is also given rl_remove_border.
        AdHelper.loadAd(getApplicationContext(), ll_ads, rl_remove_border);
        Toolbar toolbar = findViewById(R.id.toolbar);

        this.backView = findViewById(R.id.img_back);
        this.deleteView = findViewById(R.id.img_delete);
        this.shareView = findViewById(R.id.img_share);
        this.effectView = findViewById(R.id.img_effect);
        this.backView.setOnClickListener(new FinishClickListener(this));

        this.effectView.setOnClickListener(new EditImageClickListener(this));
        this.shareView.setOnClickListener(new ShowAllClickListener(this));
        this.deleteView.setOnClickListener(new DeleteClickListener(this));
        this.viewPager = findViewById(R.id.photos_pager);
        this.titleText = findViewById(R.id.txt_name);
        // Reading element 0 means the screen expects at least one photo in the shared list.
        Log.e("Tag", "" + AdHelper.selectedPhotos.get(0));
        this.position = getIntent().getIntExtra("position", 0);
        this.viewPager.setAdapter(new PhotoPagerAdapter(this, AdHelper.selectedPhotos));
        // The start page is set before the page-change listener is attached, so this first jump is
        // not reported to it.
        this.viewPager.setCurrentItem(this.position);
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Static entry point for deletion. It goes through the permission check before anything is
     * removed.
     */
    public static void requestRemovePhoto(SwipeActviity activity) {
        activity.ensureStoragePermission();
    }

    public void saveImage(String toPath, String pathSrc) {
        // Keeps the source file's name. For example, /a/b/pic.jpg is saved as pic.jpg under
        // toPath.
        AdHelper.saveImage(this, pathSrc, new File(pathSrc).getName(), toPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request from ensureStoragePermission counts, and only when its first result is
        // granted. A denial leaves the photo in place.
        if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            removeCurrentPhoto();
        }
    }

    public final void removeCurrentPhoto() {
        // currentPath is the photo confirmed for deletion: its file and its MediaStore row go.
        new File(this.currentPath).delete();
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{this.currentPath});
        // Removing by index shifts every later photo down one place.
        AdHelper.selectedPhotos.remove(this.position);
        Log.e("Tagsize", "+++" + AdHelper.selectedPhotos.size());
        Log.e("Tagsize", "+++" + position);
        // A new adapter is built over the shortened list instead of updating the old one.
        this.viewPager.setAdapter(new PhotoPagerAdapter(this, AdHelper.selectedPhotos));
        this.titleText.setText((this.position + 1) + " of " + AdHelper.selectedPhotos.size());
        // The next photo now sits at position. ViewPager clamps the index to the last page: with
        // 5 photos and position 4, 4 remain and it lands on 3, and the title below reads "4 of 4".
        // With position 1, the pager shows index 1 and "2 of 4". position follows the page shown
        // even where the pager reports no page change.
        this.viewPager.setCurrentItem(this.position);
        this.position = this.viewPager.getCurrentItem();
        this.titleText.setText((this.viewPager.getCurrentItem() + 1) + " of " + AdHelper.selectedPhotos.size());
    }

    public final void ensureStoragePermission() {
        // Below M, storage permission is granted at install, so the photo is removed straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    786);
        } else {
            removeCurrentPhoto();
        }
    }
}
