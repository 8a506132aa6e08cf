/*
 * Loads ads through the ad SDK's TTAdNative and reports when each one ends as EventBus string
 * events. OpenScreen requests a full-screen splash ad and places its view into a container the
 * caller supplies. It posts "adover" when the ad cannot be shown, is skipped or finishes its
 * countdown. loadInsertAd requests one interstitial express ad, renders it, shows it over the
 * given activity once rendering succeeds, and posts "adovercp" when the ad is closed. Both paths
 * use the single TTAdNative built in the constructor, and results arrive only through asynchronous
 * SDK callbacks, so callers must subscribe to these events rather than wait on a return value.
 */
package com.camera.scanning.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.camera.scanning.application.MyApplication;
import com.camera.scanning.utils.DisplayUtils;
import com.camera.scanning.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementExample {
    private Context mContext;

    //用于获取广告接口
    private TTAdNative adNative;

    //单例
    private static AdvertisementExample example;

    private static final String TAG = "AdvertisementExample";

    /**
     * Each instance creates its own TTAdNative from TTAdManagerHolder's manager. The constructor
     * is public, so code that calls it directly gets an object separate from the one getInstance
     * shares.
     */
    public AdvertisementExample(Context context) {
        this.mContext = context;
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Creates the shared instance on the first call, with MyApplication.getInstance() as its
     * context, and returns that same object on every later call.
     */
    public static AdvertisementExample getInstance() {
        if (example == null)
            example = new AdvertisementExample(MyApplication.getInstance());
        return example;
    }


    //-------------------------------------开屏广告-------------------------------------

    // 请求开屏广告,并将开屏广告显示在activity布局的container里
    public void OpenScreen(String CodeId, final FrameLayout videoContainer, Activity mActivity) {
        // Asks for a splash ad for the given code id, with deep links allowed and an accepted
        // image size equal to the activity's screen width and height as DisplayUtils reports them.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeId) //广告代码位
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtils.getScreenWidth(mActivity), DisplayUtils.getScreenHeight(mActivity))
                .build();

        // The listener runs later, on SDK callbacks; 3000 is passed to the SDK as the splash load
        // timeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String s) {
                // Like onTimeout, a load error posts "adover" so the caller is not left waiting.
                LogUtil.d(TAG, "开屏广告请求失败" + s);
                postSplashOver();
            }

            // 超时调用该方法
            @Override
            public void onTimeout() {
                LogUtil.d(TAG, "开屏广告请求超时");
                postSplashOver();
            }

            // 广告从服务器请求成功
            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                LogUtil.d(TAG, "开屏广告请求成功");
                // A null ad is treated as a failure: post "adover" and return, since there is
                // nothing to attach listeners to.
                if (splashAd == null) {
                    postSplashOver();
                    return;
                }
                View view = splashAd.getSplashView();
                // The view is attached only when the SDK returned one, a container was given and
                // the activity is not finishing; otherwise "adover" is posted at once, and the
                // interaction listener below is still set on the ad.
                if (view != null && videoContainer != null && !mActivity.isFinishing()) {
                    // Clearing first leaves the ad view as the container's only child, even when
                    // OpenScreen runs again with the same container.
                    videoContainer.removeAllViews();
                    // 在广告容器中显示开屏广告
                    videoContainer.addView(view);
                } else {
                    postSplashOver();
                }
                //设置开屏广告/图片的交互监听器
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "onAdClicked" + "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.d(TAG, "onAdShow" + "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.d(TAG, "onAdSkip" + "开屏广告跳过");
                        // A skip and the end of the countdown both post "adover", the two exits
                        // after the ad has shown; clicks and shows are only logged.
                        postSplashOver();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d(TAG, "onAdTimeOver" + "开屏广告倒计时结束");
                        postSplashOver();
                    }
                });
                // 4: 下载类广告
                if (splashAd.getInteractionType() == 4) {
                    //  设置下载监听器
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Scoped to this one listener object: it starts false for each loaded
                        // splash ad and is never reset, so later progress callbacks for that ad
                        // stay silent.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // 下载中状态只记录一次
                            if (!hasShow) {
                                LogUtil.d(TAG, "开屏广告下载中");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.d(TAG, "开屏广告下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtil.d(TAG, "开屏广告下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtil.d(TAG, "开屏广告下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtil.d(TAG, "开屏广告安装完成");
                        }
                    });
                }
            }
        }, 3000);
    }

    //splash广告跳转后续页面
    private void postSplashOver() {
        // The event is a plain String on the default EventBus, so subscribers must match the exact
        // text "adover", which differs from the interstitial's "adovercp".
        EventBus.getDefault().post("adover");
    }

    //-------------------------------------插屏广告-------------------------------------

    /**
     * 插屏广告
     */
    public void loadInsertAd(final String Id, final Activity mActivity) {
        // Requests a single interstitial express ad; 350x500 is the accepted express view size and
        // 350x350 the accepted image size passed to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 500)
                .setImageAcceptedSize(350, 350)
                .build();
        //加载插屏广告
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors are only logged and no "adovercp" follows, so a caller waiting for
                // that event receives none in this case.
                LogUtil.e("插屏广告请求错误" + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result ends the request silently; only the first ad is read,
                // since setAdCount(1) asked for one.
                if (list == null || list.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                // The listener is bound before render() so that onRenderSuccess, which is what
                // shows the ad, is in place when rendering completes.
                bindAdListener(ad, mActivity);
                ad.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd mTTAd, final Activity mActivity) {
        // The ad is shown only from onRenderSuccess, and onAdDismiss is the only callback that
        // posts "adovercp"; clicks, shows and render failures are only logged.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogUtil.e("广告关闭");
                postInsertAdOver();
            }

            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.e("广告被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.e("插屏广告显示");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e("插屏广告渲染失败successful");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.e("插屏广告渲染成功successful");
                mTTAd.showInteractionExpressAd(mActivity);
            }
        });
        // 4: 下载类广告
        if (mTTAd.getInteractionType() == 4) {
            //可选，下载监听设置
            mTTAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }
    }

    private void postInsertAdOver() {
        // Posted only from onAdDismiss, so subscribers learn that the interstitial was closed, not
        // that it failed or never appeared.
        EventBus.getDefault().post("adovercp");
    }
}
