/*
 * Plain stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), not the SDK:
 * only the members this app calls. The settings handed to TTAdSdk.init.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
