/*
 * Loads one Pangolin native express ad and puts its rendered view into a caller's FrameLayout.
 * create hands out one shared helper that holds the context of its first call. showInfoAd builds a
 * slot for JRTT_INFO_FLOW_ID and requests one ad. It takes the first ad returned, attaches a
 * listener and calls render. Only a successful render replaces the container's children with the
 * ad view, while load errors and render failures are only logged and leave the container as it
 * was.
 */
package com.ixsavo.keeper.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixsavo.keeper.ad.config.TTAdManagerHolder;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Logger;

import java.util.List;

/**
 * 信息流
 */
public class InformationFlowHelper {
    private String TAG = "InformationFlowHelper";

    private final Context context;
    /**
     * Created lazily by create and then shared, so later calls to create ignore their context
     * argument.
     */
    private static InformationFlowHelper instance;

    public InformationFlowHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the context of the first call is the one every later load uses.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /*穿山甲信息流*/
    public void showInfoAd(FrameLayout container, int widthDp, int heightDp, Activity activity) {
        // activity is not needed for an express ad (the dialogs pass null).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                //期望模板广告view的size，单位dp，高度0为自适应
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setAdCount(1)
                .build();
        // The loader is made from the stored context, not from the activity argument.
        TTAdManagerHolder.get().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                // An empty or null reply stops here without touching the container.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only one ad was requested, so only the first is used.
                TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.outPut(TAG, "pangolin onRenderFail : msg = " + msg + " code = " + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.outPut(TAG, "pangolin onRenderSuccess");
                        // Clearing first keeps ads from stacking when showInfoAd runs again for
                        // the same container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                //调用render方法后才开始渲染
                ad.render();
            }
        });
    }
}
