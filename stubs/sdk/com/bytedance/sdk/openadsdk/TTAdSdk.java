/*
 * Plain stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), not the SDK:
 * only the members this app calls. Nothing is sent anywhere.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /**
     * The config is ignored here; the real SDK needs its app id.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
