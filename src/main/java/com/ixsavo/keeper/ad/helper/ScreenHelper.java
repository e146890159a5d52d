/*
 * Loads and shows interstitial ads from two ad SDKs. showPangolinScreen requests one express
 * interaction ad through TTAdNative, renders it and shows it over the given activity once
 * rendering succeeds. showTencentScreen builds a UnifiedInterstitialAD, applies video options,
 * loads it and pops it up when it is received. The shared instance from create holds the Context,
 * the lazily built TTAdNative and the current ad of each SDK; the next request replaces each ad
 * after the old one is released, and destroyAd releases whatever is still held. Most callbacks
 * only log through Logger or show toasts.
 */
package com.ixsavo.keeper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.ixsavo.keeper.ad.config.TTAdManagerHolder;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Logger;
import com.ixsavo.keeper.ad.util.TToast;
import com.ixsavo.keeper.ad.util.Tool;

import java.util.List;
import java.util.Locale;

/**
 * 插屏
 */
public class ScreenHelper {

    /**
     * Log tag used by the log calls in this class.
     */
    private String TAG = "ScreenHelper";
    /**
     * Single shared instance, set by the first create call; later calls return it and ignore their
     * Context argument.
     */
    private static ScreenHelper instance;
    /**
     * Used to build the TTAdNative, size the Pangolin slot, read Wi-Fi state and show toasts; for
     * the shared instance it is the Context from the first create call.
     */
    private final Context context;
    /**
     * Built on the first showPangolinScreen call and reused by later calls.
     */
    private TTAdNative mTTAdNative; //穿山甲
    /**
     * Most recently loaded Pangolin ad; it is destroyed when a newer one arrives and in destroyAd.
     */
    private TTNativeExpressAd mTTAd; //穿山甲
    /**
     * Set by the first download-active callback so the downloading toast appears once; nothing
     * here resets it, so it stays set for the life of the instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Current Tencent interstitial; showTencentScreen closes and destroys it before building a new
     * one.
     */
    private UnifiedInterstitialAD iad;// 腾讯

    /**
     * Public, so callers can skip create and get a separate instance with its own ad state.
     */
    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation under the class lock, so only the first caller's Context is kept.
     */
    public static ScreenHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * 穿山甲插屏
     */

    public void showPangolinScreen(final Activity activity) {
        // Setup runs only on the first call: the ad native object is created and permissions are
        // requested once.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
            TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }
        // The slot is a square four fifths of the screen width; for example, a 1080 px screen
        // gives avg 216 and w 864 px, which px2dip converts to dp for both sides.
        int avg = Tool.getScreenWidth(context) / 5;
        int w = avg * 4;
        // 创建广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(Tool.px2dip(context, w), Tool.px2dip(context, w))
                .setImageAcceptedSize(640, 320)
                .build();
        // Loading is asynchronous and the ad is shown from onRenderSuccess, so this method returns
        // before anything appears.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Load failures are only logged; there is no retry and no fallback to the
                        // Tencent path here.
                        Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        Log.e(TAG, "pangolin onNativeExpressAdLoad");
                        // A null or empty result ends the callback and leaves the ad already held
                        // untouched.
                        if (ads == null || ads.size() == 0) {
                            Logger.outPut(TAG, "ads == null || ads.size() == 0 = " + (ads == null || ads.size() == 0));
                            return;
                        }
                        // Only the first ad is used because the slot asks for one; the one held
                        // before is destroyed first.
                        if (mTTAd != null) {
                            mTTAd.destroy();
                        }
                        mTTAd = ads.get(0);
                        if (mTTAd == null) {
                            Logger.outPut(TAG, "mTTAd==null ");
                        } else {
                            Logger.outPut(TAG, "mTTAd!=null ");
                        }

                        // The listener is attached before render() at the end of this callback, so
                        // the render result reaches onRenderSuccess, the only place the ad is
                        // shown.
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                                Logger.outPut(TAG, "pangolin onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Logger.outPut(TAG, "pangolin onAdShow");
                            }

                            @Override
                            public void onAdDismiss() {
                                Logger.outPut(TAG, "pangolin onAdDismiss");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // A failed render is only logged, so that ad is never shown.
                                Logger.outPut(TAG, "pangolin onRenderFail : msg = " + msg + " code = " + code);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Shows the ad over the activity passed to showPangolinScreen,
                                // which this listener captured.
                                Logger.outPut(TAG, "pangolin onRenderSuccess");
                                //返回view的宽高 单位 dp
                                mTTAd.showInteractionExpressAd(activity);
                            }
                        });
                        //下载类广告设置下载监听
                        if (mTTAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            // Only download-type ads get this listener; its callbacks toast the
                            // download and install state.
                            mTTAd.setDownloadListener(new TTAppDownloadListener() {

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    Logger.outPut(TAG, "pangolin onAdDismiss");
                                    // The flag keeps repeated progress callbacks from showing the
                                    // toast again.
                                    if (!mHasShowDownloadActive) {
                                        mHasShowDownloadActive = true;
                                        TToast.show(context, "下载中，点击暂停");
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    TToast.show(context, "下载暂停，点击继续");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    TToast.show(context, "下载失败，点击重新下载");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    TToast.show(context, "点击安装");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    TToast.show(context, "安装完成，点击图片打开");
                                }
                            });
                        }

                        // Starts rendering; the outcome arrives through onRenderSuccess or
                        // onRenderFail set above.
                        mTTAd.render();
                    }
                }

        );

    }


    /**
     * 腾讯插屏
     */
    public void showTencentScreen(final Activity activity) {
        // Releasing the previous ad first means at most one Tencent interstitial is held at a
        // time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // The placement id Tencent_SCREEN_ID is an empty string.
        iad = new UnifiedInterstitialAD(activity, Constants.TencentAppId, Constants.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
                // The video listener is attached only when the received ad is a native video; each
                // of its callbacks just logs.
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    /*
                     * 设置videoMediaListener，监听广告内视频播放回调，可选实现
                     */
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.outPut(TAG, "tencent onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.outPut(TAG, "tencent onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            Logger.outPut(TAG, "tencent onVideoReady :videoDuration = " + videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.outPut(TAG, "tencent onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.outPut(TAG, "tencent onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.outPut(TAG, "tencent onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.outPut(TAG, "tencent onVideoError :  code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.outPut(TAG, "tencent onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            Logger.outPut(TAG, "tencent onVideoPageClose");
                        }
                    });
                }
                // The ad is shown as a popup as soon as it is received, whatever its pattern type.
                if (iad != null)
                    iad.showAsPopupWindow();
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                // Formats the code and message with the device locale for the log; nothing else
                // happens when no ad is available.
                final String errorInfo = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD : " + errorInfo);
            }

            @Override
            public void onADOpened() {
                // eCPM values are read from the ad only for this log line.
                Logger.outPut(TAG, "tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure  ");
            }

            @Override
            public void onADClicked() {
                // The click URL is taken from the ext map when that map exists; otherwise nothing
                // is appended.
                Logger.outPut(TAG, "tencent onADClicked " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication  ");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed  ");
                // Closing leaves the object in iad; it is destroyed on the next showTencentScreen
                // call or in destroyAd.
                if (iad != null) {
                    iad.close();
                }
            }
        });
        // setVideoOption reads iad, so it must run after the assignment above, and it runs before
        // loadAD starts the request.
        setVideoOption();
        iad.loadAD();
    }

    /**
     * 腾讯视频 初始化设置
     */

    private void setVideoOption() {
        // 视频播放选项
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setDetailPageMuted(true)
                .build();
        // Applies the option built above: muted autoplay only on Wi-Fi, with the detail page also
        // muted.
        iad.setVideoOption(option);
        // 设置视频贴片广告的时长区间
        iad.setMinVideoDuration(5);
        // The allowed video length runs from the minimum of 5 set on the line before to this
        // maximum of 15.
        iad.setMaxVideoDuration(15);
        // 设置视频播放策略：WiFi 下自动播放，否则手动播放
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network entry is queried, so other connected network types count as not
        // on Wi-Fi.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo also counts as not on Wi-Fi, which selects the MANUAL play policy
        // below.
        boolean isWifi = networkInfo != null && networkInfo.isConnected();
        iad.setVideoPlayPolicy(isWifi ? VideoOption.VideoPlayPolicy.AUTO : VideoOption.VideoPlayPolicy.MANUAL);
    }


    /**
     * 关闭广告
     */
    public void destroyAd() {
        // Each ad is released only if present; the fields keep their references, so a later
        // showTencentScreen still closes and destroys the old iad.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (iad != null) {
            iad.destroy();//插屏
        }
    }
}
