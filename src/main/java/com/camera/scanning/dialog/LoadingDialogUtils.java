package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.camera.scanning.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialogUtils {

    /**
     * Shows the dialog at once and returns it. The back key closes it, a tap outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, R.style.CommonDialogStyle);
        loadingDialog.setContentView(R.layout.dialog_loading);
        ScreenAdapterTools.getInstance().loadView(loadingDialog.getWindow().getDecorView());
        TextView tipTextView = loadingDialog.findViewById(R.id.tv_loading);
        tipTextView.setText(msg);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Dismisses the dialog if it is still showing; null is ignored.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
