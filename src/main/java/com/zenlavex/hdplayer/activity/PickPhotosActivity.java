/*
 * Shows the photos of one folder, picked by the "value" extra, in a three-column grid, and copies
 * the same photos into the shared AdHelper.selectedPhotos list. onCreate fills both selectedPhotos
 * and this activity's own paths list from one folderList entry, binds PhotoAdapter to paths, then
 * sets the grid's layout manager and hands item clicks to PhotoItemClickListener. onResume writes
 * the size of selectedPhotos into the header each time the screen comes back. adjustLayout sizes
 * and places the back button from the screen's pixel size.
 */
package com.zenlavex.hdplayer.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AdHelper;
import app.ui.adapters.PhotoAdapter;
import app.folder.picker.PhotoFolderPickerFragment;
import app.ui.editor.PhotoItemClickListener;
import app.click.ItemClickSupport;


import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

public class PickPhotosActivity extends AppCompatActivity {

    public RecyclerView folder_grid;
    public Typeface typeface;
    public TextView totaltxt;
    public PhotoAdapter adapter;
    public LinearLayout addlay;
    public ImageView backBtn;
    /**
     * Index of the open folder in PhotoFolderPickerFragment.folderList. It is handed to
     * PhotoAdapter along with paths.
     */
    public int position = 0;

    /**
     * Sends the on-screen back button through onBackPressed, so it acts the same as the system
     * back key.
     */
    class BackClickListener implements View.OnClickListener {

        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            PickPhotosActivity.this.onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.foleder_picker_layout_new);
        addlay = findViewById(R.id.addlay);
        addlay.removeAllViews();
        getSupportActionBar().hide();
        // the opened folder's photos, which the header counts
        AdHelper.selectedPhotos.clear();
        // The shared list is cleared first, so photos from a folder opened earlier do not stay in
        // it next to this folder's photos.
        AdHelper.selectedPhotos.addAll(PhotoFolderPickerFragment.folderList.get(getIntent().getIntExtra("value", 0)).items);
        RelativeLayout rl_remove_border = findViewById(R.id.rl_remove_border);
        LinearLayout ll_ads = findViewById(R.id.ll_ads);
        backBtn = findViewById(R.id.back);
        ImageView checkBtn = findViewById(R.id.clicka_lay);
        this.folder_grid = findViewById(R.id.gv_folder);
        // The "value" extra indexes PhotoFolderPickerFragment.folderList. A missing extra falls back
        // to folder 0, and an index outside the list throws before the grid is bound.
        position=getIntent().getIntExtra("value",0);
        // paths is a list of its own, filled from the same folder. Removing entries from
        // AdHelper.selectedPhotos does not change what this grid's adapter holds.
        paths.addAll(PhotoFolderPickerFragment.folderList.get(position).items);
        adapter=new PhotoAdapter(this,paths,position);
        folder_grid.setAdapter(adapter);

        this.totaltxt = findViewById(R.id.listtotal);


        this.totaltxt.setTypeface(this.typeface);
        this.backBtn.setOnClickListener(new PickPhotosActivity.BackClickListener());


        // This has to come after backBtn is looked up, because adjustLayout sets that view's
        // layout params.
        adjustLayout();
        // Three columns that scroll vertically, with items in normal order.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        folder_grid.setLayoutManager(layoutManager);
        folder_grid.setItemAnimator(new DefaultItemAnimator());
        // reuse the click support already attached to the grid, if any
        ItemClickSupport itemClickSupport = (ItemClickSupport) folder_grid.getTag(R.id.item_click_support);
        (itemClickSupport == null ? new ItemClickSupport(folder_grid) : itemClickSupport).onItemClickListener = new PhotoItemClickListener(this);
    }

    @Override
    public void onResume() {

        // With 12 photos in the shared list, the header reads "(Images12)".
        totaltxt.setText("(Images" + AdHelper.selectedPhotos.size() + ")");

        int txtNum = AdHelper.selectedPhotos.size();
        while (--txtNum >= 0) {
        }

        super.onResume();
    }

    public void adjustLayout() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sizes are scaled from a 1080x1920 reference and integer division truncates them. On a
        // 720x1280 screen, 70*720/1080 gives 46 px wide and 70*1280/1920 gives 46 px high, and the
        // left margin is 40*720/1080 = 26 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 70) / 1080, (height * 70) / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins((width * 40) / 1080, 0, 0, 0);
        this.backBtn.setLayoutParams(params);
        new LinearLayout.LayoutParams((width * 75) / 1080, (height * 75) / 1920).gravity = Gravity.CENTER_HORIZONTAL;
    }




    /**
     * The list backing the grid's adapter. It is filled once in onCreate.
     */
    public ArrayList<String> paths=new ArrayList<>();
}
