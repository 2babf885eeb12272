/*
 * A VideoView that measures to a fixed size once setVideoSize has given a positive width and
 * height, and otherwise measures as VideoView does.
 */
package com.zenlavex.hdplayer.mxplayer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The gesture player's VideoView; setVideoSize fixes the size it measures to (pinch zoom).
 */
public class MxPlayerVodView extends VideoView {
    private int width;
    private int height;

    public MxPlayerVodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        // The new size only applies on the next measure pass, so a layout is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0 && height > 0) {
            // The parent's specs are ignored here; passing zero for either side to setVideoSize
            // returns to VideoView's own sizing.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
