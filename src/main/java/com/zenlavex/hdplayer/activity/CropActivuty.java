/*
 * Loads the picture at the "img_image" path into a CropView and, when the tick is tapped, writes
 * the selected region as a PNG into ImageEditingActivity.galleryPath, then asks the media scanner
 * to scan it with a ScanResultListener. CropView keeps two rectangles in view coordinates: shown,
 * where the fitted bitmap is drawn, and selection, the dragged area clamped to shown. getCropRect
 * maps selection back into bitmap pixels for Bitmap.createBitmap.
 */
package com.zenlavex.hdplayer.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.editor.CloseClickListener;
import app.ui.editor.ScanResultListener;

import com.zenlavex.hdplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the "img_image" picture to the rectangle the user drags over it, saves the copy under
 * GalleryApp/, scans it and returns its path as "text_path".
 */
public class CropActivuty extends AppCompatActivity {
    public CropView cropView;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        getSupportActionBar().hide();
        // decodeFile returns null when the path can't be decoded.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("img_image"));
        cropView = findViewById(R.id.crop_view);
        // The bitmap has to be in place before the view is first sized, since only onSizeChanged
        // computes shown and setBitmap does not.
        cropView.setBitmap(bitmap);
        findViewById(R.id.img_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.img_tick).setOnClickListener(new SaveCropClickListener());
    }

    /** Saves the chosen part of the image; ScanResultListener returns its path once scanned. */
    public void saveCrop() {
        Rect area = cropView.getCropRect();
        // A tap with no drag leaves a zero-size selection, and nothing is saved.
        if (bitmap == null || area.width() <= 0 || area.height() <= 0) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        File dir = new File(ImageEditingActivity.galleryPath);
        dir.mkdirs();
        File file = new File(dir, "crop" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, no scan is started.
            return;
        }
        // The scan is asynchronous; the listener is called when it completes.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, new ScanResultListener(this));
    }

    class SaveCropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            saveCrop();
        }
    }

    /** Shows the image fitted to the view; a drag from one corner to the other marks the crop. */
    public static class CropView extends View {
        public Bitmap bitmap;
        /**
         * In view coordinates; during a drag up or left, right can be less than left, which
         * getCropRect sorts out.
         */
        public final RectF selection = new RectF();
        public final RectF shown = new RectF();
        public final Paint paint = new Paint();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            paint.setColor(Color.YELLOW);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (bitmap != null) {
                // Example: a 200x200 bitmap in a 400x40 view gets scale min(2, 0.2) = 0.2, so
                // shown is 40x40 at left 180 and top 0.
                float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
                float left = (w - bitmap.getWidth() * scale) / 2f;
                float top = (h - bitmap.getHeight() * scale) / 2f;
                shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
                // The selection starts as the whole image, so saving without dragging writes an
                // uncropped copy.
                selection.set(shown);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Clamping keeps the selection inside the drawn image: in the 400x40 example a down at
            // (0,0) becomes (180,0).
            float x = Math.max(shown.left, Math.min(shown.right, event.getX()));
            float y = Math.max(shown.top, Math.min(shown.bottom, event.getY()));
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A down fixes one corner; every other action, cancel included, moves the opposite
                // corner.
                selection.set(x, y, x, y);
            } else {
                selection.right = x;
                selection.bottom = y;
            }
            invalidate();
            return true;
        }

        /** The selection in the bitmap's own pixels. */
        public Rect getCropRect() {
            RectF area = new RectF(selection);
            area.sort();
            // One factor serves both axes because the fit keeps the aspect ratio: for shown 40
            // wide over 200 pixels it is 5, so a 20-pixel selection becomes 100.
            float scale = bitmap.getWidth() / shown.width();
            return new Rect(Math.round((area.left - shown.left) * scale), Math.round((area.top - shown.top) * scale),
                    Math.round((area.right - shown.left) * scale), Math.round((area.bottom - shown.top) * scale));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                // A null source rectangle draws the whole bitmap scaled into shown.
                canvas.drawBitmap(bitmap, null, shown, null);
                canvas.drawRect(selection, paint);
            }
        }
    }
}
