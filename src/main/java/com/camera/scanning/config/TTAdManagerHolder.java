/*
 * Sets up the ad SDK once per process with the app id and the app's label as its name. sInit makes
 * repeat init calls do nothing, and get returns the SDK's manager.
 */
package com.camera.scanning.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK set-up. init runs once (from MyApplication); get() expects init to have run.
 */
public class TTAdManagerHolder {

    //穿山甲应用ID
    public static String adAppId = "YOUR_AD_APP_ID";

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        // appName is the label that the package manager reports for this app, loaded through the
        // given context.
        return new TTAdConfig.Builder()
                .appId(adAppId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();
    }
}
