package com.zenlavex.hdplayer.VideoHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The video surface of PlayVideoActivity, sized by scale mode ("Fit Screen", "Crop", "Stretch",
 * "100%") and by a pinch zoom.
 */
public class ResizeSurfaceView extends SurfaceView {
    public int videoWidth;
    public int videoHeight;
    public float zoom = 1f;
    public int fittedWidth;
    public int fittedHeight;

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the surface out for a video of videoW x videoH on a screen of screenW x screenH. */
    public void adjustSize(int screenW, int screenH, int videoW, int videoH, String mode) {
        if (videoW <= 0 || videoH <= 0) {
            return;
        }
        videoWidth = videoW;
        videoHeight = videoH;
        zoom = 1f;
        int width;
        int height;
        float fit = Math.min((float) screenW / videoW, (float) screenH / videoH);
        float crop = Math.max((float) screenW / videoW, (float) screenH / videoH);
        switch (mode) {
            case "Stretch":
                width = screenW;
                height = screenH;
                break;
            case "100%":
                width = videoW;
                height = videoH;
                break;
            case "Crop":
                width = (int) (videoW * crop);
                height = (int) (videoH * crop);
                break;
            default:
                width = (int) (videoW * fit);
                height = (int) (videoH * fit);
                break;
        }
        fittedWidth = width;
        fittedHeight = height;
        setSize(width, height);
    }

    public void updateVideoSize(int videoW, int videoH) {
        videoWidth = videoW;
        videoHeight = videoH;
        getHolder().setFixedSize(videoW, videoH);
    }

    /**
     * Zooms in ("z_in") or out ("z_out") by a tenth, between 50% and 300%, of the size the last
     * scale mode fitted, or of the surface's current size before any mode has.
     */
    public void applyZoom(int videoW, int videoH, int baseW, int baseH, String mode, String direction) {
        zoom = "z_in".equals(direction) ? Math.min(3f, zoom + 0.1f) : Math.max(0.5f, zoom - 0.1f);
        if (fittedWidth == 0) {
            fittedWidth = getWidth();
            fittedHeight = getHeight();
        }
        setSize((int) (fittedWidth * zoom), (int) (fittedHeight * zoom));
    }

    public int getZoomPercentage() {
        return Math.round(zoom * 100);
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
