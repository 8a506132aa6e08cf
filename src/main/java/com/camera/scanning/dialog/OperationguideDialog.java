/*
 * Shows the dialog_operationg layout as a centered dialog with no behavior of its own; the content
 * view is set first so that the screen-adaptation pass and the ButterKnife binding both see the
 * inflated views.
 */
package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import butterknife.ButterKnife;

import com.camera.scanning.R;
import com.camera.scanning.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class OperationguideDialog extends Dialog {

    public OperationguideDialog(Context context) {
        super(context, R.style.CommonDialogStyle_new);
        setContentView(R.layout.dialog_operationg);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
    }
}
