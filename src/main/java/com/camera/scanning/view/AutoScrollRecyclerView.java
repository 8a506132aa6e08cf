package com.camera.scanning.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls slowly on its own between start() and stop().
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, 2);
            postDelayed(this, 16);
        }
    };

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling 2 px every 16 ms; calling it again does not speed it up. */
    public void start() {
        removeCallbacks(scroller);
        postDelayed(scroller, 16);
    }

    public void stop() {
        removeCallbacks(scroller);
    }
}
