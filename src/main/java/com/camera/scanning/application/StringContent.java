package com.camera.scanning.application;

/**
 * Analytics (Umeng) settings.
 */
public class StringContent {
    public static final String UMKEY = "YOUR_UMENG_APP_KEY";

    private static final String[] CHANNELS = {"official", "huawei", "xiaomi", "oppo", "vivo"};

    /**
     * Channel name for a code; unknown codes give "official".
     */
    public static String UM_CHANNEL(int code) {
        return code >= 0 && code < CHANNELS.length ? CHANNELS[code] : CHANNELS[0];
    }
}
