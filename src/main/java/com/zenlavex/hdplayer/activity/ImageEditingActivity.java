/*
 * Shows an image given by file path, lets the user stack bitmap layers over it, and saves the
 * composed result as a PNG. onCreate decodes the img_image extra into imageView and wires crop,
 * rotate, text, tick and back controls to listener objects built with this activity. Images come
 * back through onActivityResult, which either adds a layer through addBitmapLayer or replaces the
 * base image. Layers are ImageLayerView children of screenShotLayout, recorded in editViews, with
 * currentEditView the one in edit mode. saveImage captures screenShotLayout into a new file under
 * galleryPath and then finishes.
 */
package com.zenlavex.hdplayer.activity;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.editor.CloseEditorListener;
import app.ui.editor.CropLaunchListener;
import app.ui.editor.EditorActionListener;
import app.ui.editor.EditorTouchListener;
import app.ui.editor.ExportListener;
import app.ui.editor.RotateClickListener;
import app.ui.editor.TextLaunchListener;

import app.ui.dialog.ImageLayerView;


import com.zenlavex.hdplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImageEditingActivity extends AppCompatActivity {

    /**
     * Static, so the last saved folder and file are shared by every instance of this activity.
     */
    public static File galleryDir;
    public static File savedImageFile;
    /**
     * Computed once, when the class loads, from the external storage root. saveImage creates this
     * folder if it does not exist.
     */
    public static String galleryPath = Environment.getExternalStorageDirectory().toString() + "/GalleryApp/";

    public int counter = 0;
    public ImageLayerView currentEditView;
    public ImageView backButton;
    public LinearLayout cropLayout;
    /**
     * Holds every layer added by addBitmapLayer, in the order added; nothing in this class removes
     * entries.
     */
    public ArrayList<View> editViews = new ArrayList<>();
    public LinearLayout rotateLayout;
    public ImageView tickButton;
    public LinearLayout textButtonLayout;
    public String imagePath;
    public ImageView imageView;
    public RelativeLayout screenShotLayout;

    /**
     * A null bitmap is ignored. The new layer fills its parent and becomes the only layer in edit
     * mode, because the previous current one is switched off first.
     */
    public void addBitmapLayer(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                final ImageLayerView layer = new ImageLayerView(this);
                layer.setBitmap(bitmap);
                layer.setOperationListener(new ExportListener(this, layer));
                // MATCH_PARENT in both directions makes each layer cover the whole capture area.
                // RelativeLayout draws children in the order they were added, so later layers sit
                // on top.
                this.screenShotLayout.addView(layer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                this.editViews.add(layer);
                if (this.currentEditView != null) {
                    this.currentEditView.setInEdit(false);
                }
                this.currentEditView = layer;
                this.currentEditView.setInEdit(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_editing_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.cropLayout = findViewById(R.id.ll_crop);
        this.tickButton = findViewById(R.id.img_tick);
        this.tickButton.setOnClickListener(new EditorActionListener(this));
        this.screenShotLayout = findViewById(R.id.rl_screen_shot);
        this.textButtonLayout = findViewById(R.id.ll_text);
        this.rotateLayout = findViewById(R.id.ll_rorate);
        this.rotateLayout.setOnClickListener(new RotateClickListener(this));
        this.cropLayout.setOnClickListener(new CropLaunchListener(this));
        this.textButtonLayout.setOnClickListener(new TextLaunchListener(this));
        this.imagePath = getIntent().getStringExtra("img_image");
        this.imageView = findViewById(R.id.img_image);
        this.backButton = findViewById(R.id.img_back);
        // decodeFile returns null for a file it cannot read or decode, and setImageBitmap(null)
        // then leaves imageView empty.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
        this.imageView.setOnTouchListener(new EditorTouchListener(this));
        this.backButton.setOnClickListener(new CloseEditorListener(this));
        Fabric.with(this, new Crashlytics());
    }

    public static ImageLayerView setCurrentEditView(ImageEditingActivity activity, ImageLayerView editView) {
        activity.currentEditView = editView;
        return editView;
    }

    public static void saveEditedImage(ImageEditingActivity activity) {
        activity.saveImage();
    }

    public static ArrayList getEditViews(ImageEditingActivity activity) {
        return activity.editViews;
    }

    public static ImageLayerView getCurrentEditView(ImageEditingActivity activity) {
        return activity.currentEditView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
         // Request 444 adds the returned image as a new layer; 555 replaces the base image. A
         // missing or empty path, or a file that does not decode, leaves everything unchanged.
         if (resultCode == RESULT_OK) {
            if (requestCode != 444) {
                if (requestCode != 555 || intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("text_path")) {
                    return;
                }
                String path = intent.getStringExtra("text_path");
                if (path == null || path.length() == 0) {
                    return;
                }
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        Log.d("Tag", ".............." + bitmap.getHeight());
                        this.imagePath = path;
                        this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
                    }
                } catch (Exception ignored) {
                }
            } else if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("text_path")) {
                String path = intent.getStringExtra("text_path");
                if (path == null || path.length() == 0) {
                    return;
                }
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        Log.d("Tag", ".............." + bitmap.getHeight());
                        addBitmapLayer(bitmap);
                        // imagePath now points at the layer's file, while the base image in
                        // imageView stays as it was.
                        this.imagePath = path;
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Turns off edit mode on the current layer but keeps the reference, so currentEditView still
     * names that layer.
     */
    public void clearEditSelection() {
        if (this.currentEditView != null) {
            this.currentEditView.setInEdit(false);
        }
    }

    public final void saveImage() {
        try {
            galleryDir = new File(galleryPath);
            if (!galleryDir.exists()) {
                galleryDir.mkdirs();
            } else {
                Log.d("error", "dir. already exists");
            }
            View rootView = this.screenShotLayout;
            rootView.setDrawingCacheEnabled(true);
            // The cache is copied with createBitmap before it is disabled, because disabling the
            // drawing cache can release the cached bitmap.
            Bitmap cacheBmp = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            // Names range from image0 to image9999; a name already taken is drawn again, so no
            // earlier file is overwritten.
            String name = "image" + new Random().nextInt(10000) + ".png";
            savedImageFile = new File(galleryPath + name);
            while (savedImageFile.exists()) {
                savedImageFile = new File(galleryPath + "image" + new Random().nextInt(10000) + ".png");
            }
            FileOutputStream fos = new FileOutputStream(savedImageFile);
            String.valueOf(savedImageFile);
            cacheBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // finish runs only after the file has been written and closed. Any failure before it
            // is printed, and the activity stays open.
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
