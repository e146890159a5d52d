/*
 * Plain stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), not the SDK:
 * only the members this app calls. Describes one ad request.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static final int TYPE_BANNER = 1;

    String codeId;
    float expressViewWidth;
    float expressViewHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Ignored here; the real builder stores this in the slot.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        /**
         * Size of the express view in dp; a height of 0 lets the view take the height it needs.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * The stand-in always answers with one ad.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
