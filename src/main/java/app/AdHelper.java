package app;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.media.player.listeners.mxmodel.MxHdMediaFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shared state of the photo and player screens, and the app's ad calls. The ad calls go to the ads
 * stand-in, which answers "no ad": the ad slots are hidden and no interstitial is shown.
 */
public class AdHelper {
    /** The swipe viewer's list: the paths of the open folder's photos. */
    public static ArrayList<String> selectedPhotos = new ArrayList<>();
    /** Every image on the device, newest first (loadImages). */
    public static ArrayList<String> images = new ArrayList<>();
    /** The gesture player's list when sourceType is "Java"; AllVideoFragment fills it. */
    public static ArrayList<MxHdMediaFile> savedPositions = new ArrayList<>();
    public static String sourceType;
    /** Request code of the text maker's storage-permission request. */
    public static int permissions = 101;
    public static InterstitialAd interstitialAd;

    public static void loadImages(Context context) {
        images.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    /** Copies pathSrc to a folder named toPath under GalleryApp/ and scans the copy. */
    public static void saveImage(Context context, String pathSrc, String name, String toPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), "GalleryApp" + File.separator + toPath);
        dir.mkdirs();
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(pathSrc); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed to save", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        Toast.makeText(context, "Saved to " + target.getParent(), Toast.LENGTH_SHORT).show();
    }

    public static InterstitialAd loadAd(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /** A banner slot: the stand-in has no ad, so the slot's border is hidden. */
    public static void loadAd(Context context, LinearLayout adContainer, RelativeLayout border) {
        loadNativeAd(context, adContainer, border);
    }

    public static void showAds(Context context, LinearLayout adContainer, RelativeLayout border) {
        loadNativeAd(context, adContainer, border);
    }

    public static void showAds() {
        interstitialAd = null;
    }

    public static void loadNativeAd(Context context, LinearLayout adContainer, RelativeLayout border) {
        new AdLoader.Builder(context, "native").withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (border != null) {
                    border.setVisibility(View.GONE);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial when one is loaded; tells whether it was shown. */
    public static boolean showInterstitialAd(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        interstitialAd = loadAd(context);
        return false;
    }

    public static void showAd(Context context) {
        showInterstitialAd(context);
    }

    public static void onTabSelected(Context context) {
        showInterstitialAd(context);
    }

    /** The Photo tab opens: its count of all images reads images, so they are loaded here. */
    public static void onGallerySelected(Context context) {
        loadImages(context);
        showInterstitialAd(context);
    }

    public static void onVideoOpen(Context context) {
        showInterstitialAd(context);
    }

    public static void onImageOpen(Context context) {
        showInterstitialAd(context);
    }
}
