/*
 * Places a dialog on screen by handing an int gravity straight to its window; the source-only
 * DialogGravity annotation only marks which parameter takes that value.
 */
package com.camera.scanning.utils;

import android.app.Dialog;
import android.view.Window;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogUtil {

    public static void setGravity(Dialog dialog,
                                  @DialogGravity int gravityType) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravityType);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogGravity {
    }
}
