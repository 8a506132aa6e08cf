package com.camera.scanning.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * The installed versionCode; 0 if the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True only when every permission is already granted.
     */
    public static boolean checkPermissionAllGranted(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fen to yuan with two decimals: 1990 gives "19.90".
     */
    public static String toBigdecimal(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes (32 characters).
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat Pay's app sign: the six fields as name=value, sorted by name and joined by '&', then
     * "&key=" + key, MD5, upper case.
     */
    public static String signNum(String appId, String nonceStr, String packages, String mchId,
                                 String prepayId, String timestamp, String key) {
        // The names below are already in ASCII order.
        String stringA = "appid=" + appId
                + "&noncestr=" + nonceStr
                + "&package=" + packages
                + "&partnerid=" + mchId
                + "&prepayid=" + prepayId
                + "&timestamp=" + timestamp;
        return getMD5(stringA + "&key=" + key).toUpperCase();
    }
}
