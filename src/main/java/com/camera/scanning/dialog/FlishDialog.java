/*
 * Shows a centered, cancelable two-button dialog whose title and button labels come from the
 * constructor. It reports which button was tapped to a flishCallback: 1 for dialog_tv_qd and 0 for
 * dialog_tv_qx. The views are filled in only after ButterKnife.bind, which itself must follow
 * setContentView.
 */
package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class FlishDialog extends Dialog {
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_qd)
    TextView dialogTvQd;
    @BindView(R.id.dialog_tv_qx)
    TextView dialogTvQx;

    private flishCallback flishCallback;

    public FlishDialog(Context context, String title, String sureText, String cancelText) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_flish);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
        setCancelable(true);

        // The texts can be set only at this point, because the fields stay null until
        // ButterKnife.bind has run.
        dialogTvTitle.setText(title);
        dialogTvQd.setText(sureText);
        dialogTvQx.setText(cancelText);

    }

    @OnClick({R.id.dialog_tv_qd, R.id.dialog_tv_qx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_qd:
                flishCallback.flishbt(1);
                break;
            case R.id.dialog_tv_qx:
                flishCallback.flishbt(0);
                break;
        }
    }


    /**
     * A null argument is ignored and keeps any earlier callback. If no callback was ever set, a
     * tap reaches onClick with flishCallback still null, so set one before showing the dialog.
     */
    public void setFlishCallback(FlishDialog.flishCallback flishCallback) {
        if (flishCallback != null) {
            this.flishCallback = flishCallback;
        }
    }

    public interface flishCallback {
        void flishbt(int type);
    }
}
