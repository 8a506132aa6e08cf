// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A placeholder interstitial. render() posts onRenderSuccess with a plain coloured view saying
 * "广告"; showInteractionExpressAd shows it in a Dialog above a "关闭" control. Closing the dialog
 * (the control or the back key) calls onAdDismiss; showing it calls onAdShow.
 */
public class TTNativeExpressAd {
    /** Not 4: the placeholder is never a download ad. */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private AdInteractionListener listener;
    private View adView;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the ad view and posts onRenderSuccess(view, width dp, height dp). */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = TTAdSdk.placeholder(context, Color.rgb(0xFF, 0x98, 0x00));
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });
        adView = view;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    /** Shows the rendered ad in a Dialog on the activity. */
    public void showInteractionExpressAd(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(adView);

        TextView close = new TextView(activity);
        close.setText("关闭");
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);

        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow(adView, INTERACTION_TYPE_BROWSER);
            }
        });
        dialog.setOnDismissListener(d -> {
            content.removeView(adView);
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** Kept for the API; a placeholder ad downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
