/*
 * Starts the Pangolin SDK with the app id through init and hands back its ad manager through get,
 * from which ad loaders are created.
 */
package com.ixsavo.keeper.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK初始化，在App.onCreate里调用一次
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_JRTT_APP_ID")
                .build());
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
