/*
 * Runs a text-styling screen. onCreate binds a preview text view, nine toolbar buttons, font and
 * color galleries, four seek bars and a shadow check box, and attaches listener objects built with
 * this activity. Styling state lives in public fields: hex color strings, single- or two-color
 * mode, text size, shadow offset and radius, typeface and font style index. applyTextGradient
 * repaints the preview from two of those colors. The font style dialog is kept in alertDialog, and
 * saveTextImage writes the text layout to outputFile as a PNG.
 */
package com.zenlavex.hdplayer.activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.adapters.ColorAdapter;
import app.ui.adapters.FontAdapter;
import app.ui.editor.DialogDismissListener;
import app.ui.editor.EditTextOpenListener;
import app.ui.editor.FontItemListener;
import app.ui.editor.ShadowItemListener;
import app.ui.editor.ShadowToggleListener;
import app.ui.editor.TextColorItemListener;
import app.ui.editor.TextEditConfirmListener;
import app.ui.editor.TextSeekBarListener;
import app.ui.editor.TextStyleListener;
import app.ui.editor.TextToolbarClickListener;

import com.zenlavex.hdplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class GalaxyTextActivity extends AppCompatActivity {
  private static final String TAG = GalaxyTextActivity.class.getSimpleName();
  public AlertDialog alertDialog;
  public ImageView boldButton;
  public ImageView cancelButton;
  public ColorAdapter colorAdapter;
  public CheckBox colorCheckBox;
  public Gallery colorGallery;

  /**
   * Filled from colorPalette in onCreate, and the same list is handed to both colorAdapter and
   * shadowColorAdapter through setColors, so the two galleries offer identical choices.
   */
  public ArrayList<String> colorList = new ArrayList<>();

  public RelativeLayout colorGalleryLayout;
  /**
   * Row checked in the font style dialog; showFontStyleDialog passes it to setSingleChoiceItems,
   * so the dialog reopens with the last stored choice marked.
   */
  public int fontStyleIndex = 0;
  public FontAdapter fontAdapter;
  public RelativeLayout fontGalleryLayout;
  public Gallery fontGallery;
  public RelativeLayout fontLayout;
  public ImageView doneButton;
  public ImageView fontButton;
  public ImageView inputView;
  public File outputFile;
  public RelativeLayout multiColorLayout;
  public ImageView multiColorButton;
  public ImageView textColorButton;
  public ImageView textStyleButton;
  public TextView previewTextView;
  public SeekBar seekBar, shadowOffsetSeekBar, shadowRadiusSeekBar, textOpacitySeekBar;
  public ImageView singleColorButton;
  public RelativeLayout textLayout;
  public RelativeLayout textStyleLayout;
  /**
   * Default 30. applyTextGradient reads this field each time it runs, so a new size only changes
   * the gradient band on the next gradient call.
   */
  public int textSize = 30;
  public int shadowOffset = 0;
  public int shadowRadius = 0;
  public Typeface typeface;

  public boolean shadowSingleColorMode = true;
  /**
   * When true, the preview gets singleColor at both gradient stops, which draws as one flat color.
   * When false, it blends singleColor into multiColor.
   */
  public boolean singleColorMode = true;

  /**
   * All colors are kept as hex strings such as "#F44336" and turned into ints with
   * Color.parseColor each time they are used.
   */
  public String singleColor;
  public String multiColor;
  public String shadowColor;

  /**
   * onCreate copies this array in order into colorList, which fills both color adapters, and then
   * reads positions 0, 1 and 20 as the starting single, multi and shadow colors. Reordering
   * changes those defaults, and the array needs at least 21 entries.
   */
  public String[] colorPalette = {
      "#F44336",
      "#9C27B0",
      "#673AB7",
      "#009688",
      "#CDDC39",
      "#795548",
      "#9E9E9E",
      "#607D8B",
      "#8BC34A",
      "#231ae1",
      "#01ffff",
      "#00ff4f",
      "#fefd00",
      "#b1fefe",
      "#8affc6",
      "#fe3882",
      "#33dfeb",
      "#6feffa",
      "#fdfaff",
      "#7c1d5d",
      "#ffff07",
      "#9d9504",
      "#f5b225",
      "#ffb3ad",
      "#ffb6b7",
      "#860981"
  };

  /**
   * Filled in onCreate from the FontFamily string array, in array order, and then handed to
   * fontAdapter.
   */
  public ArrayList<String> fontFamilies = new ArrayList<>();
  /**
   * These listeners are built while the activity object is constructed, before onCreate assigns
   * any view field, so every view field is still null at that moment.
   */
  public View.OnClickListener clickListener = new TextToolbarClickListener(this);
  public View.OnClickListener colorCheckListener = new ShadowToggleListener(this);
  public AdapterView.OnItemClickListener colorItemListener = new TextColorItemListener(this);
  public AdapterView.OnItemClickListener fontItemListener = new FontItemListener(this);
  public AdapterView.OnItemClickListener shadowItemListener = new ShadowItemListener(this);
  /**
   * One instance is shared by all four seek bars registered in onCreate.
   */
  public SeekBar.OnSeekBarChangeListener seekBarListener = new TextSeekBarListener(this);
  public ColorAdapter shadowColorAdapter;
  public Gallery shadowColorGallery;
  public RelativeLayout shadowColorGalleryLayout;

  /**
   * Vertical gradient from y = textSize to y = 2 * textSize with stops at 0 and 0.1, clamped at
   * both ends. Example: textSize 30 gives startColor above y 30, a blend over y 30..33, and
   * endColor below.
   * Color.parseColor throws on an unparseable string, so callers must catch that.
   */
  public void applyTextGradient(final String startColor, final String endColor) {
    // Setting a shader on the paint makes the text draw with the gradient instead of the paint's
    // plain color.
    this.previewTextView.getPaint().setShader(new LinearGradient(0.0f, this.textSize, 0.0f, this.textSize * 2.0f, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0.0f, 0.1f}, Shader.TileMode.CLAMP));
    this.previewTextView.getPaint().setStrokeWidth(5.0f);
    // Changing the Paint in place does not schedule a redraw by itself, so invalidate is what
    // makes the new gradient appear.
    this.previewTextView.invalidate();
  }

  // Requests a storage permission only when a rationale should be shown for it.
  @TargetApi(16)
  public void requestStoragePermission(final int requestCode) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE }, requestCode);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // FLAG_FULLSCREEN is set under the same mask, so only that flag changes.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.new_text_layout);
    Fabric.with(this, new Crashlytics());
    this.cancelButton = findViewById(R.id.btn_cancel);
    this.doneButton = findViewById(R.id.btn_done);
    this.textLayout = findViewById(R.id.textviewLayout);
    this.previewTextView = findViewById(R.id.textView);
    // Tapping the preview text itself, not only a toolbar button, leads to text editing through
    // EditTextOpenListener.
    this.previewTextView.setOnClickListener(new EditTextOpenListener(this));

    this.inputView = findViewById(R.id.inputKet);
    this.fontButton = findViewById(R.id.btn_font);
    this.textColorButton = findViewById(R.id.btn_textColor);
    this.textStyleButton = findViewById(R.id.btn_textStyle);
    this.fontLayout = findViewById(R.id.fontLayout);
    this.fontGalleryLayout = findViewById(R.id.rl_font_gallery);
    this.multiColorLayout = findViewById(R.id.rl_multi_color);
    this.textStyleLayout = findViewById(R.id.textStyleLayout);
    this.shadowColorGalleryLayout = findViewById(R.id.rl_shadowcolorGallery);
    this.colorGalleryLayout = findViewById(R.id.rl_colorGallery);
    this.boldButton = findViewById(R.id.btn_normal_bold_font);
    this.singleColorButton = findViewById(R.id.btn_singleColor);
    this.multiColorButton = findViewById(R.id.btn_multiColor);

    // The same clickListener instance serves all nine buttons below. onClick receives the clicked
    // view, which is how one listener can tell them apart.
    this.cancelButton.setOnClickListener(clickListener);
    this.doneButton.setOnClickListener(clickListener);
    this.inputView.setOnClickListener(clickListener);
    this.fontButton.setOnClickListener(clickListener);
    this.textColorButton.setOnClickListener(clickListener);
    this.textStyleButton.setOnClickListener(clickListener);
    this.boldButton.setOnClickListener(clickListener);
    this.singleColorButton.setOnClickListener(clickListener);
    this.multiColorButton.setOnClickListener(clickListener);

    // Clearing first makes each list mirror its source array exactly, in source order.
    fontFamilies.clear();
    Collections.addAll(this.fontFamilies, getResources().getStringArray(R.array.FontFamily));
    this.colorList.clear();

    // Copies in order, so colorList index i holds palette entry i.
    for (int i = 0; i < this.colorPalette.length; i++) {
      this.colorList.add(this.colorPalette[i]);
    }
    this.fontAdapter = new FontAdapter(this);
    this.fontGallery = findViewById(R.id.fontGallery);
    this.fontGallery.setAdapter (this.fontAdapter);

    this.fontAdapter.setFonts(fontFamilies);
    this.fontGallery.setOnItemClickListener(this.fontItemListener);

    this.colorAdapter = new ColorAdapter(this);
    this.colorGallery = findViewById(R.id.colorGallery);
    this.colorGallery.setAdapter(this.colorAdapter);
    this.colorAdapter.setColors(this.colorList);

    this.colorGallery.setOnItemClickListener(this.colorItemListener);

    this.singleColor = this.colorAdapter.getItem(0);
    this.multiColor = this.colorAdapter.getItem(1);
    // parseColor throws on a malformed string. The catch then leaves both buttons untinted instead
    // of failing onCreate.
    try {
      this.singleColorButton.setColorFilter(Color.parseColor(this.singleColor));
      this.multiColorButton.setColorFilter(Color.parseColor(this.multiColor));
    } catch (Exception e) {
    }
    this.shadowColorAdapter = new ColorAdapter(this);
    this.shadowColorGallery = findViewById(R.id.shadowcolorGallery);
    this.shadowColorGallery.setAdapter(this.shadowColorAdapter);
    this.shadowColorAdapter.setColors(this.colorList);

    this.shadowColorGallery.setOnItemClickListener(this.shadowItemListener);

    // The shadow color is only stored here; onCreate sets no shadow on the preview text.
    this.shadowColor = this.shadowColorAdapter.getItem(20);
    this.seekBar = findViewById(R.id.seekBar);
    this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
    this.textOpacitySeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.shadowOffsetSeekBar = findViewById(R.id.shadwoXYSeekBar);
    this.shadowOffsetSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.shadowRadiusSeekBar = findViewById(R.id.shadowRadiosSeekBar);
    this.shadowRadiusSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.colorCheckBox = findViewById(R.id.colorCheckBox);
    this.colorCheckBox.setOnClickListener(this.colorCheckListener);
    // One try covers both loading the font and painting the gradient. A font asset that fails to
    // load therefore also skips the gradient, leaving the preview in its layout-defined style.
    try {
      // The adapter's first item is passed to Typeface.createFromAsset, so it must be a path to a
      // font file inside the app's assets.
      this.typeface = Typeface.createFromAsset(getAssets(), this.fontAdapter.getItem(0));

      this.previewTextView.setTypeface(this.typeface);
      // With the field default of true, this branch runs on first creation and both gradient stops
      // get singleColor.
      if (this.singleColorMode) {
        applyTextGradient(this.singleColor, this.singleColor);
      } else {
        applyTextGradient(this.singleColor, this.multiColor);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Before API 23 there are no runtime permission checks, so this returns true. From 23 on, both
   * the write and the read permission must be granted.
   */
  public boolean hasStoragePermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Dismisses the dialog if it is showing, then cancels it and drops the reference. A second call
   * therefore does nothing until a new dialog is stored. Any exception is ignored.
   */
  public final void dismissDialog() {
    try {
      if (this.alertDialog != null) {
        if (this.alertDialog.isShowing()) {
          this.alertDialog.dismiss();
        }
        this.alertDialog.cancel();
        this.alertDialog = null;
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Builds a new untitled dialog on each call, prefilled with the current preview text. It is held
   * in no field, so dismissDialog never closes it. OK and cancel go to listener objects that
   * receive this dialog, and for OK also the EditText.
   */
  public final void showEditTextDialog() {
    try {
      Dialog dialog = new Dialog(GalaxyTextActivity.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.font_dialog_layout);
      // The transparent window background leaves only the layout's own drawing visible, without
      // the default dialog frame color.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      EditText editText = dialog.findViewById(R.id.edt_text);
      RelativeLayout okButton = dialog.findViewById(R.id.rl_ok);
      RelativeLayout cancelButton = dialog.findViewById(R.id.rl_cancel);
      // The hint shows only while the field is empty, for example after the user clears the
      // prefilled text.
      editText.setHint(R.string.app_name);
      editText.setText(this.previewTextView.getText().toString());
      // TYPE_CLASS_TEXT without the multi-line flag keeps the input on a single line.
      editText.setInputType(InputType.TYPE_CLASS_TEXT);

      okButton.setOnClickListener(new TextEditConfirmListener(this, editText, dialog));
      cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void showFontStyleDialog() {
    try {
      // Closes any earlier font style dialog first, so alertDialog always refers to the newest
      // one.
      dismissDialog();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(builder.getContext().getText(R.string.titlefontstyle));
      // The choices come from the FontStyle string array, with row fontStyleIndex shown as
      // checked. A tap is handled by TextStyleListener, which is built with this activity.
      builder.setSingleChoiceItems(builder.getContext().getResources().getTextArray(R.array.FontStyle), this.fontStyleIndex, new TextStyleListener(this));
      this.alertDialog = builder.create();
      this.alertDialog.show();
    } catch (Exception ignored) {
    }
  }
  // Renders the text layout into outputFile as a PNG and returns its path.
  public static String saveTextImage(GalaxyTextActivity activity) {
    // With the drawing cache enabled and the view laid out at its measured size, getDrawingCache
    // can build a bitmap of the current text layout.
    activity.textLayout.setDrawingCacheEnabled(true);
    // This reuses the last measured size, so the layout must already have been measured, as it is
    // once it has been shown.
    activity.textLayout.layout(0, 0, activity.textLayout.getMeasuredWidth(), activity.textLayout.getMeasuredHeight());
    try {
      FileOutputStream out = new FileOutputStream(activity.outputFile);
      // PNG is lossless, so the quality value 100 has no effect. Passing true to getDrawingCache
      // asks for a high-quality cache.
      activity.textLayout.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
    } catch (IOException e) {
    }
    // outputFile must be set before this call: a null file makes FileOutputStream throw
    // NullPointerException, which the IOException catch does not cover.
    return activity.outputFile.getAbsolutePath();
  }
  public static void openEditTextDialog(GalaxyTextActivity activity) {
    activity.showEditTextDialog();
  }
  public static void closeDialog(GalaxyTextActivity activity) {
    activity.dismissDialog();
  }
  public static void hideAllPanels(GalaxyTextActivity activity) {
    // INVISIBLE: the panels are hidden but keep their layout space.
    activity.colorGalleryLayout.setVisibility(View.INVISIBLE);
    activity.multiColorLayout.setVisibility(View.INVISIBLE);
    activity.fontLayout.setVisibility(View.INVISIBLE);
    activity.textStyleLayout.setVisibility(View.INVISIBLE);
    activity.fontGalleryLayout.setVisibility(View.INVISIBLE);
    activity.shadowColorGalleryLayout.setVisibility(View.INVISIBLE);
  }
  public static void openFontStyleDialog(GalaxyTextActivity activity) {
    activity.showFontStyleDialog();
  }
  /**
   * Each static helper from here on reads or writes a single field of the given activity and
   * touches no views.
   */
  public static String getSingleColor(GalaxyTextActivity activity) {
    return activity.singleColor;
  }
  public static String getMultiColor(GalaxyTextActivity activity) {
    return activity.multiColor;
  }
  public static String getShadowColor(GalaxyTextActivity activity) {
    return activity.shadowColor;
  }
  public static int getShadowOffset(GalaxyTextActivity activity) {
    return activity.shadowOffset;
  }
  public static int getTextSize(GalaxyTextActivity activity) {
    return activity.textSize;
  }
  public static Typeface getTypeface(GalaxyTextActivity activity) {
    return activity.typeface;
  }
  /**
   * Setters return the value they store, so a caller can assign and use it in one expression.
   */
  public static int setFontStyleIndex(GalaxyTextActivity activity, int value) {
    activity.fontStyleIndex = value;
    return value;
  }
  public static boolean setSingleColorMode(GalaxyTextActivity activity, boolean value) {
    activity.singleColorMode = value;
    return value;
  }
  public static boolean isSingleColorMode(GalaxyTextActivity activity) {
    return activity.singleColorMode;
  }
  public static String setSingleColor(GalaxyTextActivity activity, String value) {
    activity.singleColor = value;
    return value;
  }
  public static String setMultiColor(GalaxyTextActivity activity, String value) {
    activity.multiColor = value;
    return value;
  }
  public static Typeface setTypeface(GalaxyTextActivity activity, Typeface typeface) {
    activity.typeface = typeface;
    return typeface;
  }
  public static boolean isShadowSingleColorMode(GalaxyTextActivity activity) {
    return activity.shadowSingleColorMode;
  }
  public static String setShadowColor(GalaxyTextActivity activity, String value) {
    activity.shadowColor = value;
    return value;
  }
  public static int getShadowRadius(GalaxyTextActivity activity) {
    return activity.shadowRadius;
  }
  public static int setShadowRadius(GalaxyTextActivity activity, int value) {
    activity.shadowRadius = value;
    return value;
  }
  public static int setShadowOffset(GalaxyTextActivity activity, int value) {
    activity.shadowOffset = value;
    return value;
  }
  public static int setTextSize(GalaxyTextActivity activity, int value) {
    activity.textSize = value;
    return value;
  }
  public static boolean setShadowSingleColorMode(GalaxyTextActivity activity, boolean value) {
    activity.shadowSingleColorMode = value;
    return value;
  }
}
