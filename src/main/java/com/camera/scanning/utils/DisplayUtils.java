/*
 * Reads the screen's pixel width and height from the context's display metrics.
 */
package com.camera.scanning.utils;

import android.content.Context;

public class DisplayUtils {

    //屏幕宽度(px)
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //屏幕高度(px)
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
