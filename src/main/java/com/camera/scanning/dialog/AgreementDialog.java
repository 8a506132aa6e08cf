/*
 * Shows a centered agreement dialog with four tappable texts. Two of them open WebActivity with a
 * page address and a title in the intent extras. The other two report the user's answer to the
 * registered AgreementCallBack as 1 or 0, and the caller decides what each answer means.
 */
package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.activity.WebActivity;
import com.camera.scanning.utils.DialogUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class AgreementDialog extends Dialog {
    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.yinsizhengce)
    TextView yinsizhengce;
    @BindView(R.id.tongyi)
    TextView tongyi;
    @BindView(R.id.butongyi)
    TextView butongyi;
    AgreementCallBack agreementCallBack;

    public AgreementDialog(Context context) {
        // The order matters: the layout must be set before ButterKnife.bind, which looks up the
        // four ids in the window's decor view through AgreementDialog_ViewBinding and fills the
        // fields and click handlers.
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_agreement);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);

    }


    /**
     * Clicks arrive through the debounced listeners that AgreementDialog_ViewBinding installs.
     * tongyi passes 1 and butongyi passes 0, and both call agreementCallBack directly, so
     * setAgreementCallBack must run before the dialog is shown.
     */
    @OnClick({R.id.yonghuxieyi, R.id.yinsizhengce, R.id.tongyi, R.id.butongyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yonghuxieyi:
                // Each link starts WebActivity from the dialog's context with "url" and "title"
                // extras; this code does not dismiss the dialog.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://cdn.files.example/htm/user.html");
                intent.putExtra("title", "用户协议");
                getContext().startActivity(intent);
                break;
            case R.id.yinsizhengce:
                Intent intent2 = new Intent(getContext(), WebActivity.class);
                intent2.putExtra("url", "http://cdn.files.example/htm/index.html");
                intent2.putExtra("title", "隐私政策");
                getContext().startActivity(intent2);
                break;
            case R.id.tongyi:
                agreementCallBack.tongyi(1);
                break;
            case R.id.butongyi:
                agreementCallBack.tongyi(0);
                break;
        }
    }

    public void setAgreementCallBack(AgreementCallBack agreementCallBack) {
        this.agreementCallBack = agreementCallBack;
    }

    public interface AgreementCallBack {
        public void tongyi(int code);
    }
}
