/*
 * Draws a standard horizontal progress bar turned a quarter turn: it measures with swapped specs,
 * reports swapped dimensions and rotates its canvas before drawing.
 */
package com.zenlavex.hdplayer.VideoHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar drawn turned a quarter turn, so it fills from the bottom up.
 */
public class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the superclass draw a bar rather than a spinner.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measures as a wide bar, and the result is swapped back into a tall view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the rotation the bar's x axis points up, so shifting by the height puts its start
        // at the bottom edge.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
