/*
 * Shows short toasts with a custom layout at the center, bottom or top of the screen, reusing one
 * static Toast built from the application context.
 */
package com.camera.scanning.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.scanning.R;
import com.camera.scanning.application.MyApplication;

public class ToastUtils {
    private static boolean isShow = true;// 默认显示
    private static Toast mToast;

    public static void showCenter(String mess) {
        show(mess, Gravity.CENTER, 0, 0);
    }

    public static void showBottom(String mess) {
        // Top and bottom toasts sit 120 pixels in from their edge; centered ones have no offset.
        show(mess, Gravity.BOTTOM, 0, 120);
    }

    public static void showTop(String mess) {
        show(mess, Gravity.TOP, 0, 120);
    }

    private static void show(String mess, int gravity, int xOffset, int yOffset) {
        if (mess.isEmpty())
            return;

        // The Toast is created once and reused; each call inflates a fresh layout and sets it as
        // the view, so a new message replaces the previous content.
        if (mToast == null) {
            mToast = new Toast(MyApplication.getInstance());
        }

        View inflate = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast, null);
        TextView tv_toast = inflate.findViewById(R.id.tv_toast);
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.setDuration(Toast.LENGTH_SHORT);
        tv_toast.setText(mess);
        mToast.setView(inflate);
        mToast.show();
    }

}
