package com.camera.scanning.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; e(String) logs under a fixed tag.
 */
public class LogUtil {
    private static final String TAG = "camera.scanning";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
