package com.camera.scanning.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical, full-width layout. With looping enabled the first item follows the last one (and the
 * last precedes the first), so the list scrolls endlessly both ways; otherwise it stops at the ends.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    private boolean looperEnable;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** Lays the rows out again from the first shown one, keeping its place. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        int pos = 0;
        int top = getPaddingTop();
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            pos = getPosition(first);
            top = getDecoratedTop(first);
        }
        if (pos < 0 || pos >= getItemCount()) {
            pos = 0;
            top = getPaddingTop();
        }
        detachAndScrapAttachedViews(recycler);
        fillDown(pos, top, getHeight() - getPaddingBottom(), recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int topLimit = getPaddingTop();
        int bottomLimit = getHeight() - getPaddingBottom();
        int consumed;
        if (dy > 0) {
            View last = getChildAt(getChildCount() - 1);
            int bottom = fillDown(getPosition(last) + 1, getDecoratedBottom(last), bottomLimit + dy, recycler);
            consumed = Math.min(dy, Math.max(0, bottom - bottomLimit));
        } else {
            View first = getChildAt(0);
            int top = fillUp(getPosition(first) - 1, getDecoratedTop(first), topLimit + dy, recycler);
            consumed = Math.max(dy, Math.min(0, top - topLimit));
        }
        offsetChildrenVertical(-consumed);
        // Recycles the rows that have left the screen.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) < topLimit || getDecoratedTop(child) > bottomLimit) {
                removeAndRecycleView(child, recycler);
            }
        }
        return consumed;
    }

    /**
     * Adds rows from pos downwards, starting at bottom, until limit is reached or (not looping) the
     * items run out. Returns the new bottom. Stops too if a whole round of rows has no height.
     */
    private int fillDown(int pos, int bottom, int limit, RecyclerView.Recycler recycler) {
        int empty = 0;
        while (bottom < limit && empty <= getItemCount()) {
            if (pos >= getItemCount()) {
                if (!looperEnable) {
                    break;
                }
                pos = 0;
            }
            int h = addRow(pos++, bottom, false, recycler);
            bottom += h;
            empty = h == 0 ? empty + 1 : 0;
        }
        return bottom;
    }

    /** Like fillDown, upwards: adds rows from pos backwards above top; returns the new top. */
    private int fillUp(int pos, int top, int limit, RecyclerView.Recycler recycler) {
        int empty = 0;
        while (top > limit && empty <= getItemCount()) {
            if (pos < 0) {
                if (!looperEnable) {
                    break;
                }
                pos = getItemCount() - 1;
            }
            int h = addRow(pos--, top, true, recycler);
            top -= h;
            empty = h == 0 ? empty + 1 : 0;
        }
        return top;
    }

    /** Adds the row of pos with its top (or, above, its bottom) at edge; returns its height. */
    private int addRow(int pos, int edge, boolean above, RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(pos);
        if (above) {
            addView(view, 0);
        } else {
            addView(view);
        }
        measureChildWithMargins(view, 0, 0);
        int h = getDecoratedMeasuredHeight(view);
        int top = above ? edge - h : edge;
        layoutDecorated(view, getPaddingLeft(), top,
                getPaddingLeft() + getDecoratedMeasuredWidth(view), top + h);
        return h;
    }
}
