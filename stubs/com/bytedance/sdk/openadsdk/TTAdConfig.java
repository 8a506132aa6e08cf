// Stand-in for the Pangle / Chuanshanjia ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// It is not the vendor's code: it serves plain placeholder ads built on the device, with no network.
package com.bytedance.sdk.openadsdk;

/** The app's ad account settings, given to {@link TTAdSdk#init}. */
public class TTAdConfig {
    String appId;
    String appName;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
