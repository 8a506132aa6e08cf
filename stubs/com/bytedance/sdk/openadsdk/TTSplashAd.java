// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A placeholder splash: a full-size coloured view saying "广告" with a "跳过 3" label in its top
 * right corner. Once the view is attached to a window and the interaction listener is set, it calls
 * onAdShow and counts down once a second (跳过 3, 2, 1), then calls onAdTimeOver. Tapping the label
 * stops the countdown and calls onAdSkip; tapping elsewhere calls onAdClicked.
 */
public class TTSplashAd {
    /** Seconds the splash stays up. */
    public static final int COUNTDOWN_SECONDS = 3;
    /** Not 4: the placeholder is never a download ad. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout splashView;
    private final TextView skipView;
    private AdInteractionListener listener;
    private boolean started;
    private boolean finished;
    private int secondsLeft = COUNTDOWN_SECONDS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                skipView.setText("跳过 " + secondsLeft);
                mainHandler.postDelayed(this, 1000);
            } else {
                finished = true;
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        splashView = TTAdSdk.placeholder(context, Color.rgb(0x3F, 0x51, 0xB5));
        splashView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });

        skipView = new TextView(context);
        skipView.setText("跳过 " + COUNTDOWN_SECONDS);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        skipView.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        splashView.addView(skipView, skipParams);
        skipView.setOnClickListener(v -> {
            if (started && !finished) {
                finished = true;
                mainHandler.removeCallbacks(tick);
                listener.onAdSkip();
            }
        });

        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startIfReady();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The screen went away: the ad ends silently.
                finished = true;
                mainHandler.removeCallbacks(tick);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        startIfReady();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** Kept for the API; a placeholder ad downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    private void startIfReady() {
        if (started || listener == null || !splashView.isAttachedToWindow()) {
            return;
        }
        started = true;
        listener.onAdShow(splashView, INTERACTION_TYPE_BROWSER);
        mainHandler.postDelayed(tick, 1000);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
