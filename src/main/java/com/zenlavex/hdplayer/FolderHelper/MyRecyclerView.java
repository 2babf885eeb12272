/*
 * A RecyclerView subclass with no added behaviour; its only constructor is the one used when
 * inflating from layout XML.
 */
package com.zenlavex.hdplayer.FolderHelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the video screens.
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
