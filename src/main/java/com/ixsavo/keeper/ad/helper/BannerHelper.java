/*
 * Loads banner ads from three ad SDKs into a caller's RelativeLayout and rotates between them
 * across showBanner calls. showBanner reads the last network from a shared value through Tool,
 * writes the next one before loading, then calls showPangolinBanner, showTencentBanner or
 * showBaiduBanner. The Pangolin ad and the Tencent view are held in fields, so a new load destroys
 * the previous one and destroyAd can release both. create returns one shared instance that keeps
 * the context of its first caller for system services and SDK calls.
 */
package com.ixsavo.keeper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixsavo.keeper.ad.config.TTAdManagerHolder;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Logger;
import com.ixsavo.keeper.ad.util.Tool;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BannerHelper {
    private String TAG="BannerHelper";

    private final Context context;
    private static BannerHelper instance;

    public BannerHelper(Context context) {
        this.context = context;
    }


    /**
     * Double-checked lazy creation: the first call's context is kept, and later calls return the
     * same helper and ignore their argument.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * Created on the first Pangolin request and reused after that.
     */
    private TTAdNative mTTAdNative;
    /**
     * Pangolin ad currently shown; replaced, and the old one destroyed, whenever a new list loads.
     */
    private TTNativeExpressAd mBannerTTAd;

    /*穿山甲Banner*/
    public void showPangolinBanner(RelativeLayout bannerLayout, Activity activity) {
        // Cleared before the request so an older banner does not stay while the new one loads.
        bannerLayout.removeAllViews();
        //创建TTAdNative对象，用于调用广告请求接口
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width=w.getDefaultDisplay().getWidth();
        // An 18:1 banner based on the default display width, e.g. 1080 px gives 60.0. It is passed
        // as a float for the express size and cut to an int for the image size.
        float height=width/18.f;
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    //广告位 ID
                    .setCodeId(Constants.JRTT_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(AdSlot.TYPE_BANNER)
                    //期望模板广告view的size
                    .setExpressViewAcceptedSize(width,height)
                    //期望原生广告view的size
                    .setImageAcceptedSize(width,(int)height)
                    .build();
            //请求广告，加载到广告后渲染
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG,"pangolin onError : code = "+code +" message = "+message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    Logger.outPut(TAG,"pangolin onNativeExpressAdLoad");
                    // An empty or null list returns with the layout still empty from the clearing
                    // above.
                    if (list == null || list.size() == 0) {

                        return;
                    }
                    // Only the first ad is used, and the one held before is destroyed first.
                    if (mBannerTTAd != null) {
                        mBannerTTAd.destroy();
                    }
                    mBannerTTAd = list.get(0);
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.outPut(TAG,"pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.outPut(TAG,"pangolin onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Logger.outPut(TAG,"pangolin onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Logger.outPut(TAG,"pangolin onRenderSuccess");
                            // Cleared again so the rendered view is the only child when it is
                            // added.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });

                    //dislike设置
                    bindBannerDislike(mBannerTTAd, false,bannerLayout,activity);
                    //调用render方法后才开始渲染banner
                    mBannerTTAd.render();
                }
            });

        } catch (Exception e) {
            // Any exception from building the slot or starting the request is only printed, and
            // the layout stays empty.
            e.printStackTrace();
        }
    }
    /**
     * Registers the dislike callback against the activity. Choosing a reason removes every view
     * from the banner layout; cancel and refuse change nothing.
     */
    private void bindBannerDislike(TTNativeExpressAd dislikeAd, boolean customStyle, RelativeLayout bannerLayout, Activity activity) {
        dislikeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }


    /**
     * Current Tencent banner view; destroyed before a new one replaces it, and by destroyAd.
     */
    private UnifiedBannerView bv;
    /*腾讯Banner*/
    public void showTencentBanner(RelativeLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();
        if (this.bv != null) {
            this.bv.destroy();
        }
        this.bv = new UnifiedBannerView(activity, Constants.TencentAppId, "YOUR_TENCENT_BANNER_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG,"tencent onNoAD = "+msg);
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG,"tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG,"tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG,"tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // Reads the bv field when the click happens, so it refers to the view current at
                // that time; a null ext map logs an empty string.
                Logger.outPut(TAG,"tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG,"tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG,"tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG,"tencent onADCloseOverlay");
            }
        });

        // 设置广告轮播时间，单位为s
        bv.setRefresh(30);
        // Added to the layout before loadAD, sized by getUnifiedBannerLayoutParams.
        bannerLayout.addView(this.bv, getUnifiedBannerLayoutParams(activity));
        if (this.bv != null) {
            this.bv.loadAD();
        }
    }
    /**
     * Full screen width and a height at 6.4:1, rounded, e.g. 1080 px wide gives 1080 / 6.4 =
     * 168.75, rounded to 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Releases the held Tencent view and Pangolin ad when present; the Baidu AdView is never kept
     * in a field, so it is not reached here.
     */
    public void destroyAd(){
        if (this.bv != null) {
            this.bv.destroy();
        }
        if(mBannerTTAd!=null){
            mBannerTTAd.destroy();
        }
    }

    /**
     * Chooses this call's network from model and the stored value. Each branch writes the next
     * stored value before loading, and currentAd is read once before any write, so within a case
     * no later if reacts to the new value.
     */
    public void showBanner(RelativeLayout bannerLayout, Activity activity) {
        //模式
        int model =2; //1-腾讯、百度轮换；2-巨量（在巨量开启情况下）、腾讯轮换；3-巨量（在巨量开启情况下）、腾讯、百度轮换；4-只用腾讯
        //当前广告
        int currentAd = Tool.getShareValue(Constants.BANNER);//0-初始状态；1-巨量；2-腾讯；3-百度

        // With model 2, a stored 0 or 3 writes 1 and loads Pangolin only when
        // Constants.AD_JRTT_OFF is true; a stored 1 writes 3 and loads Tencent. Calls alternate 1,
        // 3, 1, and a stored 2 matches neither branch, so nothing loads.
        switch (model) {
            // Mode 1: a stored 0 or 1 writes 2 and loads Tencent; a stored 2 writes 1 and loads
            // Baidu; a stored 3 loads nothing.
            case 1:
                //显示腾讯Banner
                if (currentAd == 0 || currentAd == 1) {
                    Tool.setShareValue(Constants.BANNER, 2);
                    showTencentBanner(bannerLayout, activity);
                }

                //上次显示腾讯，本次换百度
                if (currentAd == 2) {
                    Tool.setShareValue(Constants.BANNER, 1);
                    showBaiduBanner(bannerLayout);
                }

                break;
            case 2:
                //显示巨量Banner
                if (currentAd == 0 || currentAd == 3) {
                    Tool.setShareValue(Constants.BANNER, 1);
                    Logger.outPut(TAG,"Constants.AD_JRTT_OFF = "+Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        showPangolinBanner(bannerLayout, activity);
                    }
                }

                //上次显示巨量，本次换腾讯
                if (currentAd == 1) {
                    Tool.setShareValue(Constants.BANNER, 3);
                    showTencentBanner(bannerLayout, activity);
                }
                break;
            // Mode 3 cycles the stored value 1, 2, 3: Pangolin (when enabled), then Tencent, then
            // Baidu, and a stored 3 starts over at Pangolin.
            case 3:
                //显示巨量Banner
                if (currentAd == 0 || currentAd == 3) {
                    Tool.setShareValue(Constants.BANNER, 1);
                    Logger.outPut(TAG,"Constants.AD_JRTT_OFF = "+Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        showPangolinBanner(bannerLayout, activity);
                    }
                }

                //上次显示巨量换腾讯，上次显示腾讯换百度
                if (currentAd == 1) {
                    Tool.setShareValue(Constants.BANNER, 2);
                    showTencentBanner(bannerLayout, activity);
                }
                if (currentAd == 2) {
                    Tool.setShareValue(Constants.BANNER, 3);
                    showBaiduBanner(bannerLayout);
                }
                break;

            // Mode 4 leaves the stored value untouched.
            case 4:
                //直接显示腾讯Banner
                showTencentBanner(bannerLayout, activity);
                break;
        }
    }
    /**
     * Builds a new Baidu AdView on every call after setting HTTPS support, the app sid and the
     * action bar theme globally, then adds it at the top of the layout.
     */
    private void showBaiduBanner(RelativeLayout bannerLayout) {
        AdSettings.setSupportHttps(true);

        AdView.setAppSid(context, "release");
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLUE_THEME);
        AdView adView = new AdView(context, Constants.Baidu_BANNER_ID);
        adView.setListener(new AdViewListener() {

            public void onAdSwitch() {
                Logger.outPut(TAG,"baidu onAdSwitch");
            }
            public void onAdShow(JSONObject info) {
                Logger.outPut(TAG,"baidu onAdShow "+ info.toString());
            }
            public void onAdReady(AdView adView) {
                Logger.outPut(TAG,"baidu onAdReady "+ adView);
            }

            public void onAdFailed(String reason) {
                Logger.outPut(TAG,"baidu onAdFailed "+ reason);
            }

            public void onAdClick(JSONObject info) {
                Logger.outPut(TAG,"baidu onAdClick "+ info.toString());
            }

            @Override
            public void onAdClose(JSONObject info) {
                Log.w(TAG, "baidu onAdClose");
            }
        });

        // 计算广告View的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        int scrrenWidth = dm.widthPixels;
        int scrrenHeight = dm.heightPixels;
        int width = Math.min(scrrenWidth, scrrenHeight);
        // Integer arithmetic on the shorter screen side, e.g. 1080 x 2340 gives width 1080 and
        // height 3240 / 20 = 162.
        int height = width * 3/20; // 高度取宽度的3/20
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(width, height);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // 将adView添加到父控件中
        bannerLayout.addView(adView,rlParams);
    }


}
