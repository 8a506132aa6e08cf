package com.camera.scanning.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Current Unix time in seconds, as WeChat Pay's timeStamp wants it.
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats a millisecond time, e.g. pattern "yyyy-MM-dd" gives "2024-05-01".
     */
    public static String getDateToString(long milSecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milSecond));
    }
}
