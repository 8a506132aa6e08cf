// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Hands out ad loaders. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
