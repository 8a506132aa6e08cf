/*
 * Builds a centered purchase dialog from a list of ProductBean. On page 2 it shows two products
 * with new-user texts; on any other page it hides the second row and shows one product with trial
 * texts. productId and payType hold the current choice: tapping yi or er picks a product and
 * updates the price label on dialog_vip_wu, and the check boxes set payType, before the pay tap
 * hands both values on.
 */
package com.camera.scanning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.bean.ProductBean;
import com.camera.scanning.utils.DialogUtil;
import com.camera.scanning.utils.Utils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Offers one or two products and a choice between two check boxes. Tapping dialog_vip_wu hands
 * payType and productId to VipDialogCallBack.onPay.
 */
public class NewVipDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.dialog_vip_yi)
    TextView dialogVipYi;
    @BindView(R.id.dialog_vip_er)
    TextView dialogVipEr;
    @BindView(R.id.dialog_vip_san)
    TextView dialogVipSan;
    @BindView(R.id.dialog_vip_si)
    TextView dialogVipSi;
    @BindView(R.id.ck_weixin_dialog)
    CheckBox ckWeixinDialog;
    @BindView(R.id.ck_zhifubao_dialog)
    CheckBox ckZhifubaoDialog;
    @BindView(R.id.dialog_vip_wu)
    TextView dialogVipWu;
    VipDialogCallBack vipDialogCallBack;
    private List<ProductBean> listbean;
    @BindView(R.id.er)
    RelativeLayout er;
    @BindView(R.id.title_vipdiglog)
    TextView titleVipdiglog;
    @BindView(R.id.title_vipcontent)
    TextView titleVipcontent;
    @BindView(R.id.yi)
    RelativeLayout yi;

    /**
     * 2 goes with ckWeixinDialog and 1 with ckZhifubaoDialog, as set in onCheckedChanged.
     */
    private int payType = 2;

    /**
     * Set in the constructor to the first product's id, and afterwards changed only by taps on yi
     * or er.
     */
    private int productId = 0;

    public NewVipDialog(Context context, List<ProductBean> bean, int page) {
        super(context, R.style.CommonDialogStyle_new);
        setContentView(R.layout.dialog_newvip);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
        listbean = bean;
        // The first product is preselected. bean needs at least one element, and two when page
        // is 2, or an IndexOutOfBoundsException is thrown.
        productId = bean.get(0).getProductId();
        // Only page 2 shows both products. Any other value hides er.
        if (page == 2) {
            titleVipdiglog.setText("新用户专享");
            titleVipcontent.setText("新用户显示专享福利，随时随地一键检测针孔摄像头，有效期内无限次使用");
            dialogVipYi.setText("￥" + Utils.toBigdecimal(listbean.get(0).getProductPrice()));
            dialogVipEr.setText(listbean.get(0).getProductName());
            dialogVipSan.setText("￥" + Utils.toBigdecimal(listbean.get(1).getProductPrice()));
            dialogVipSi.setText(listbean.get(1).getProductName());
            dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");
        } else {
            er.setVisibility(View.GONE);
            titleVipdiglog.setText("体验劵");
            titleVipcontent.setText("赠送你一张体验劵，立即查看检测结果，保护你的隐私安全");
            dialogVipYi.setText("￥" + Utils.toBigdecimal(listbean.get(0).getProductPrice()));
            dialogVipEr.setText(listbean.get(0).getProductName());
            dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");
        }
        // These are registered last, so until a box changes state payType keeps its default of 2,
        // whatever check marks the layout starts with.
        ckWeixinDialog.setOnCheckedChangeListener(this);
        ckZhifubaoDialog.setOnCheckedChangeListener(this);

    }

    /**
     * er is GONE unless page is 2, and a GONE view takes no taps, so the listbean.get(1) branch
     * runs only when the second product is shown. Example: on page 2, tapping er sets productId to
     * the second product's id and relabels the pay button with its price; tapping yi restores the
     * first product.
     */
    @OnClick({R.id.yi, R.id.er, R.id.dialog_vip_wu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yi:
                productId = listbean.get(0).getProductId();
                dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");
                break;
            case R.id.er:
                productId = listbean.get(1).getProductId();
                dialogVipWu.setText(Utils.toBigdecimal(listbean.get(1).getProductPrice()) + "元开通");
                break;
            case R.id.dialog_vip_wu:
                // With no callback set, the tap does nothing, and the dialog does not dismiss
                // itself either way.
                if (vipDialogCallBack != null) {
                    vipDialogCallBack.onPay(payType, productId);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == ckWeixinDialog) {
            if (isChecked) {
                ckZhifubaoDialog.setChecked(false);
                payType = 2;
            }
        } else {
            // Any button other than ckWeixinDialog lands here; only the two boxes register this
            // listener.
            if (isChecked) {
                ckWeixinDialog.setChecked(false);
                payType = 1;
            }
        }
    }


    public void setVipDialogCallBack(VipDialogCallBack vipDialogCallBack) {
        this.vipDialogCallBack = vipDialogCallBack;
    }

    public interface VipDialogCallBack {
        void onPay(int type, int productId);

    }
}
