/*
 * Lists the files of the saved folder, newest first, in a two-column grid through
 * SavedStatusAdapter in mode 6. Each file becomes a SavedItem whose type comes from its extension.
 * The back button and the select label get click listeners. onToolbarAction flips the adapter's
 * selection mode and keeps the label in step with it.
 */
package com.zenlavex.hdplayer.StatusSever;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.panorama.adapter.SavedStatusAdapter;
import app.statusview.BackClickListener;
import app.statusview.BaseActivity;
import app.statusview.ToolbarActionListener;
import app.statusview.sort.FileComparator;
import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

import com.zenlavex.hdplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My Creation: the saved statuses, newest first, in share mode (6); the toolbar action switches
 * selection mode.
 */
public class PanoramaSavedStories extends BaseActivity {
    public SavedStatusAdapter adapter;
    public ArrayList<SavedItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panorama_saved_stories);
        getSupportActionBar().hide();
        // listFiles gives null when the folder is missing or cannot be read, which leaves the grid
        // empty.
        File[] files = StatusUtils.getSavedDirectory().listFiles();
        if (files != null) {
            // The files go into a growable list sorted by FileComparator, so the newest
            // modification time comes first.
            List<File> sorted = new ArrayList<>(Arrays.asList(files));
            sorted.sort(FileComparator.COMPARATOR);
            for (File file : sorted) {
                // Type 2 when the extension is guessed as video, otherwise 1, so files with
                // unknown extensions are shown as images.
                items.add(new SavedItem(StatusUtils.isVideo(file.getPath()) ? 2 : 1, file.getAbsolutePath(), file.getName()));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerViewStatus);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds this same items list, so changes to it need an adapter notification.
        adapter = new SavedStatusAdapter(this, items, 6);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.txt_select).setOnClickListener(new ToolbarActionListener(this));
    }

    /**
     * Reads the adapter's current mode, sets the opposite, then labels the button "Done" while
     * selecting and "Select" otherwise.
     */
    public static void onToolbarAction(PanoramaSavedStories stories) {
        stories.adapter.setSelectionMode(!stories.adapter.selectionMode);
        ((TextView) stories.findViewById(R.id.txt_select)).setText(stories.adapter.selectionMode ? "Done" : "Select");
    }
}
