/*
 * Plain stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), not the SDK:
 * only the constants this app and the stand-in use.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /**
     * The placeholder ad opens a page, it never downloads an app.
     */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
