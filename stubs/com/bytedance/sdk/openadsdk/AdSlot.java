// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for; the stand-in keeps only the code id and the express view size. */
public class AdSlot {
    String codeId;
    float expressWidth;
    float expressHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        /** Size in dp of an express (interstitial) ad view. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
