/*
 * Robolectric tests that drive ImageEditingActivity, CropActivuty and GalaxyTextActivity by
 * clicking their views. Each activity the editor starts is built with Host.follow, and its result
 * intent is fed back through onActivityResult with request code 555 for a crop and 444 for a text
 * layer. The first test runs rotate, crop, text and save in one sequence, and the second checks
 * results that add no layer and the text activity's style controls.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.ui.dialog.ImageLayerView;
import app.ui.editor.TextStyleListener;

import com.zenlavex.hdplayer.activity.CropActivuty;
import com.zenlavex.hdplayer.activity.GalaxyTextActivity;
import com.zenlavex.hdplayer.activity.ImageEditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The image editor, the text maker and crop, reached as the swipe viewer reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static ImageEditingActivity editor() throws Exception {
        File image = PhotosTest.image("Pictures/edit.png", 200);
        // Granting permissions first also makes queued background tasks run at once.
        Host.grantAll();
        Intent intent = new Intent(Host.app(), ImageEditingActivity.class).putExtra("img_image", image.getPath());
        return Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get();
    }

    static Intent result(Activity activity) {
        // The intent the activity passed to setResult.
        return Shadows.shadowOf(activity).getResultIntent();
    }

    @Test
    public void rotateCropTextAndSave() throws Exception {
        ImageEditingActivity editor = editor();
        editor.findViewById(R.id.ll_rorate).performClick();
        // One tap on rotate turns the image view by 90 degrees.
        assertEquals(90f, editor.imageView.getRotation(), 0f);

        editor.findViewById(R.id.ll_crop).performClick();
        CropActivuty crop = Host.follow(editor, CropActivuty.class);
        // Laying the view out by hand gives it a size, which triggers onSizeChanged and so
        // computes shown.
        crop.cropView.layout(0, 0, 400, 40);
        // If the picture is 200 pixels square, it is fitted into 40x40 at x 180: this down clamps
        // to (180,0), the up at (200,20) gives a 20x20 selection, and that maps back at 200/40 = 5
        // to the 100-pixel width asserted below.
        crop.cropView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        crop.cropView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 20, 0));
        crop.findViewById(R.id.img_tick).performClick();
        // The host's media scanner finishes the scan of the saved copy.
        String scanned = org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The callback is called by hand, and it is what sets the crop result read next.
        new app.ui.editor.ScanResultListener(crop).onScanCompleted(scanned, null);
        String cropped = result(crop).getStringExtra("text_path");
        assertEquals(100, BitmapFactory.decodeFile(cropped).getWidth());
        // With request code 555 the editor switches its imagePath to the cropped file.
        editor.onActivityResult(555, Activity.RESULT_OK, result(crop));
        assertEquals(cropped, editor.imagePath);

        editor.findViewById(R.id.ll_text).performClick();
        GalaxyTextActivity text = Host.follow(editor, GalaxyTextActivity.class);
        text.findViewById(R.id.inputKet).performClick();
        // The dialog the text button just opened, which holds the text field and the OK button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText("Hello");
        dialog.findViewById(R.id.rl_ok).performClick();
        assertEquals("Hello", text.previewTextView.getText().toString());
        text.findViewById(R.id.btn_font).performClick();
        // An item click with no view picks the first font.
        text.fontGallery.performItemClick(null, 0, 0);
        text.findViewById(R.id.btn_normal_bold_font).performClick();
        new TextStyleListener(text).onClick(null, 1);
        // Style 1 is bold; the check masks the bold bit so that another style bit can't fail it.
        assertEquals(Typeface.BOLD, text.previewTextView.getTypeface().getStyle() & Typeface.BOLD);
        new TextStyleListener(text).onClick(null, 0);
        assertEquals(Typeface.NORMAL, text.previewTextView.getTypeface().getStyle());
        text.findViewById(R.id.btn_done).performClick();
        String layer = result(text).getStringExtra("text_path");
        assertTrue(new File(layer).exists());

        // With request code 444 the editor adds one layer view, which starts in edit mode.
        editor.onActivityResult(444, Activity.RESULT_OK, result(text));
        assertEquals(1, editor.editViews.size());
        assertTrue(((ImageLayerView) editor.editViews.get(0)).inEdit);
        // Sized by hand, as the crop view was, before the save uses it.
        editor.screenShotLayout.layout(0, 0, 300, 300);
        // earlier saves hold every name but one, which the new save takes
        new File(ImageEditingActivity.galleryPath).mkdirs();
        // Creates image0.png to image9999.png except image1234.png, leaving exactly one free name.
        for (int i = 0; i < 10000; i++) {
            if (i != 1234) {
                new File(ImageEditingActivity.galleryPath + "image" + i + ".png").createNewFile();
            }
        }
        editor.findViewById(R.id.img_tick).performClick();
        assertEquals("image1234.png", ImageEditingActivity.savedImageFile.getName());
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textRulesAndMissingResults() throws Exception {
        ImageEditingActivity editor = editor();
        // A text result with an empty path and a crop result with no extra each add nothing.
        editor.onActivityResult(444, Activity.RESULT_OK, new Intent().putExtra("text_path", ""));
        editor.onActivityResult(555, Activity.RESULT_OK, new Intent());
        assertEquals(0, editor.editViews.size());

        GalaxyTextActivity text = Robolectric.buildActivity(GalaxyTextActivity.class).setup().get();
        // Index 7 is rejected and leaves the style at 0, while 3 is taken.
        new TextStyleListener(text).onClick(null, 7);
        assertEquals(0, text.fontStyleIndex);
        new TextStyleListener(text).onClick(null, 3);
        assertEquals(3, text.fontStyleIndex);
        // a colour swatch has a size to tap, in the strip as the adapter makes it
        View swatch = text.colorAdapter.getView(0, null, text.colorGallery);
        // Zero specs mean unspecified, so the swatch measures to its own content.
        swatch.measure(0, 0);
        assertTrue(swatch.findViewById(R.id.iv_color).getMeasuredWidth() > 0);
        // The bar is set first and the listener is then called by hand with fromUser true, so the
        // bar and the callback agree.
        text.shadowOffsetSeekBar.setProgress(7, false);
        text.seekBarListener.onProgressChanged(text.shadowOffsetSeekBar, 7, true);
        assertEquals(-9, text.shadowOffset);
        text.seekBarListener.onProgressChanged(text.shadowRadiusSeekBar, 23, true);
        assertEquals(4, text.shadowRadius);
        text.seekBarListener.onProgressChanged(text.textOpacitySeekBar, 75, true);
        // Opacity progress is a percentage, so 75 gives alpha 0.75.
        assertEquals(0.75f, text.previewTextView.getAlpha(), 0.001f);
        text.colorCheckBox.setChecked(true);
        // setChecked doesn't fire the click listener, so the listener is called directly; a
        // checked box turns single-colour shadow mode off.
        text.colorCheckListener.onClick(text.colorCheckBox);
        assertTrue(!text.shadowSingleColorMode);
        text.findViewById(R.id.btn_cancel).performClick();
        // Cancel ends the text activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(text).getResultCode());
    }
}
