// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Loads placeholder ads. Every splash load with a code id succeeds, one without fails with onError
 * (never onTimeout): the result is posted on the main looper, so the listener runs on the main
 * thread after the load call has returned.
 */
public class TTAdNative {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Posts onSplashAdLoad with a placeholder splash; timeoutMs is never reached. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeoutMs) {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            mainHandler.post(() -> listener.onError(40004, "code id is empty"));
            return;
        }
        mainHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    /** Posts onNativeExpressAdLoad with one placeholder interstitial. */
    public void loadInteractionExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, adSlot.expressWidth, adSlot.expressHeight))));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
