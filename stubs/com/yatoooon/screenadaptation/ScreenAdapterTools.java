// Stand-in for the ScreenAdapterTools screen adaptation library (com.yatoooon.screenadaptation), which
// no registry serves. It is not the library's code: a small replacement, written from the app's calls,
// that really scales view trees from the layouts' design width to the screen's width.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The layouts are written in dp for a screen 360 dp wide. loadView multiplies every view's fixed
 * width and height, margins, paddings and text size by (screen width in dp / 360), recursing into
 * ViewGroups. Each view is scaled at most once, however often loadView meets it.
 */
public class ScreenAdapterTools {
    /** Width in dp the layouts were designed for. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private static ScreenAdapterTools instance;

    private final float scale;
    /** Views already scaled; weak so they can still be collected. */
    private final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<>());

    private ScreenAdapterTools(float scale) {
        this.scale = scale;
    }

    /** Reads the screen width once; call from Application.onCreate. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        instance = new ScreenAdapterTools(metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP);
    }

    public static ScreenAdapterTools getInstance() {
        return instance;
    }

    public void loadView(View view) {
        if (scaled.add(view)) {
            scaleView(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i));
            }
        }
    }

    private void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = px(params.width);
            }
            if (params.height > 0) {
                params.height = px(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                boolean relative = margins.isMarginRelative();
                int start = margins.getMarginStart();
                int end = margins.getMarginEnd();
                margins.setMargins(px(margins.leftMargin), px(margins.topMargin),
                        px(margins.rightMargin), px(margins.bottomMargin));
                if (relative) {
                    margins.setMarginStart(px(start));
                    margins.setMarginEnd(px(end));
                }
            }
            view.setLayoutParams(params);
        }
        if (view.isPaddingRelative()) {
            view.setPaddingRelative(px(view.getPaddingStart()), px(view.getPaddingTop()),
                    px(view.getPaddingEnd()), px(view.getPaddingBottom()));
        } else {
            view.setPadding(px(view.getPaddingLeft()), px(view.getPaddingTop()),
                    px(view.getPaddingRight()), px(view.getPaddingBottom()));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
    }

    private int px(int value) {
        return Math.round(value * scale);
    }
}
