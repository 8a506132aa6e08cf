/*
 * Shows a membership purchase screen: it loads three priced plans from the server into cards, lets
 * the user pick a card and one of two payment checkboxes, then asks the server to create an order.
 * The order reply's payType picks the payment route. One route is an Alipay PayTask run on a
 * worker thread, whose result comes back through mHandler. The other is a WeChat PayReq, whose
 * outcome arrives later as an EventBus string in onEvent. Back presses step the counter number
 * through product pages 2 and 3, each shown in a NewVipDialog whose choice returns through onPay,
 * before a confirm dialog ends the screen.
 */
package com.camera.scanning.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.bean.ProductBean;
import com.camera.scanning.bean.UserInfoBean;
import com.camera.scanning.config.AdvertisementExample;
import com.camera.scanning.dialog.FlishDialog;
import com.camera.scanning.dialog.LoadingDialogUtils;
import com.camera.scanning.dialog.NewVipDialog;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.DateUtil;
import com.camera.scanning.utils.RandomUtil;
import com.camera.scanning.utils.ToastUtils;
import com.camera.scanning.utils.Utils;
import com.camera.scanning.zfbaip.PayResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the checkbox listener to keep the two payment boxes exclusive, and the dialog
 * callback to receive plans chosen in NewVipDialog.
 */
public class OpeningVipActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        NewVipDialog.VipDialogCallBack {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.vip_head)
    CircleImageView vipHead;
    @BindView(R.id.vip_phone)
    TextView vipPhone;
    @BindView(R.id.vip_id)
    TextView vipId;
    @BindView(R.id.vip_item_jg_yi)
    TextView vipItemJgYi;
    @BindView(R.id.vip_item_yj_yi)
    TextView vipItemYjYi;
    @BindView(R.id.vip_item_lx_yi)
    TextView vipItemLxYi;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.vip_item_jg_er)
    TextView vipItemJgEr;
    @BindView(R.id.vip_item_yj_er)
    TextView vipItemYjEr;
    @BindView(R.id.vip_item_lx_er)
    TextView vipItemLxEr;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.vip_item_jg_san)
    TextView vipItemJgSan;
    @BindView(R.id.vip_item_yj_san)
    TextView vipItemYjSan;
    @BindView(R.id.vip_item_le_san)
    TextView vipItemLeSan;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.Price_ll)
    LinearLayout PriceLl;
    @BindView(R.id.ck_weixin)
    CheckBox ckWeixin;
    @BindView(R.id.ck_zhifubao)
    CheckBox ckZhifubao;
    @BindView(R.id.yixuan)
    TextView yixuan;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;

    /**
     * Cached user read from Hawk in initView; it fills the header and picks the title.
     */
    private UserInfoBean userInfoBean;
    /**
     * Plans from page 1 only, null until that response arrives; onClick indexes 0 to 2, so it must
     * hold at least three items before a card is tapped.
     */
    private List<ProductBean> list;
    /**
     * Payment route sent to createOrder: 1 when ckZhifubao is checked, 2 when ckWeixin is; it
     * starts at 2, and paying rejects 0.
     */
    private int payType = 2;
    /**
     * Id of the chosen plan; 0 means nothing chosen, which paying turns into a prompt. It is set
     * to the first plan as soon as page 1 loads.
     */
    private int productId = 0;
    /**
     * Product page last requested: 1 at start, raised to 2 and then 3 by Discount on back presses;
     * once it is 3, back shows the quit confirmation instead.
     */
    private int number = 1;
    /**
     * Most recent offer dialog, dismissed by onPay before paying.
     */
    private NewVipDialog vipDialog;

    /**
     * Message code that tags Alipay results posted from AliPayThread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Loading dialog shown while a product page is fetched, closed in that request's callback.
     */
    private Dialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_openingvip;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy. Without it the payment and ad events in
        // onEvent are never delivered.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches one product page and routes it by page: page 1 fills the three cards and preselects
     * the first plan, while pages 2 and 3 open an offer dialog. The loading dialog is closed first
     * in the callback whether or not the request succeeded; a failure only shows the server
     * message.
     */
    private void getMoneyList(final int page) {
        dialog = LoadingDialogUtils.createLoadingDialog(this, "请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        HttpUtils.getInstance().POST("/api/app/pay/product/list", map,
                new HttpUtils.CallBack() {
                    @Override
                    public void onCallback(int code, String msg, Object data) {
                        LoadingDialogUtils.closeDialog(dialog);
                        if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                            try {
                                JSONArray jsonArray = new JSONArray(data.toString());
                                Gson gson = new GsonBuilder()
                                        .create();
                                // Only page 1 goes into list, which onClick's card cases read;
                                // the offer pages go to their dialog alone.
                                List<ProductBean> got = gson.fromJson(jsonArray.toString(), new TypeToken<List<ProductBean>>() {
                                }.getType());
                                // Example: the second back press sets number to 3, so this branch
                                // builds a dialog over page 3's items.
                                if (page == 2 || page == 3) {
                                    vipDialog = new NewVipDialog(OpeningVipActivity.this, got, page);
                                    vipDialog.show();
                                    // The dialog reports its choice back through onPay(payType,
                                    // productId).
                                    vipDialog.setVipDialogCallBack(OpeningVipActivity.this);
                                } else {
                                    list = got;
                                    // Each card takes price, name and old price from the same list
                                    // index; prices pass through Utils.toBigdecimal before the
                                    // currency sign is prepended.
                                    vipItemJgYi.setText("¥" + Utils.toBigdecimal(list.get(0).getProductPrice()));
                                    vipItemLxYi.setText(list.get(0).getProductName());
                                    vipItemYjYi.setText("原价：¥" + Utils.toBigdecimal(list.get(0).getProductOldPrice()));
                                    //添加删除线
                                    vipItemYjYi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                    vipItemJgEr.setText("¥" + Utils.toBigdecimal(list.get(1).getProductPrice()));
                                    vipItemLxEr.setText(list.get(1).getProductName());
                                    vipItemYjEr.setText("原价：¥" + Utils.toBigdecimal(list.get(1).getProductOldPrice()));
                                    //添加删除线
                                    vipItemYjEr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                    vipItemJgSan.setText("¥" + Utils.toBigdecimal(list.get(2).getProductPrice()));
                                    vipItemLeSan.setText(list.get(2).getProductName());
                                    vipItemYjSan.setText("原价：¥" + Utils.toBigdecimal(list.get(2).getProductOldPrice()));
                                    //添加删除线
                                    vipItemYjSan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                    // Preselects the first plan so kaitong works without a tap;
                                    // these lines match onClick's R.id.one case and must stay in
                                    // step with it.
                                    yixuan.setText("已选" + list.get(0).getProductName() + " ¥:" + Utils.toBigdecimal(list.get(0).getProductPrice()));
                                    productId = list.get(0).getProductId();
                                    one.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_ck));
                                    two.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                                    three.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCenter(msg);
                        }
                    }
                });
    }

    @Override
    public void initView() {

        // The stored "userinfo" entry must exist, since its fields are read directly.
        userInfoBean = Hawk.get("userinfo");
        vipId.setText(userInfoBean.getNickName());
        vipPhone.setText(userInfoBean.getPhone());
        if (userInfoBean.isVip()) {
            titleTv.setText("续费会员");
        } else {
            titleTv.setText("开通会员");
        }
        Picasso.with(this).load(userInfoBean.getHeadImgUrl()).into(vipHead);

        // Listeners are attached before the load so a box checked at any point updates payType.
        ckWeixin.setOnCheckedChangeListener(this);
        ckZhifubao.setOnCheckedChangeListener(this);
        // number is 1 here, so the first load is the card page.
        getMoneyList(number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both back controls go through Discount, the same path as the hardware back key. Each card
     * case shows its plan in yixuan, stores its id and highlights only that card; kaitong submits
     * the current productId and payType.
     */
    @OnClick({R.id.back_iv, R.id.one, R.id.two, R.id.three, R.id.kaitong, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                Discount();
                break;
            case R.id.one:
                yixuan.setText("已选" + list.get(0).getProductName() + " ¥:" + Utils.toBigdecimal(list.get(0).getProductPrice()));
                productId = list.get(0).getProductId();
                one.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_ck));
                two.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                three.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                break;
            case R.id.two:
                yixuan.setText("已选" + list.get(1).getProductName() + " ¥:" + Utils.toBigdecimal(list.get(1).getProductPrice()));
                productId = list.get(1).getProductId();
                two.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_ck));
                one.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                three.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                break;
            case R.id.three:
                yixuan.setText("已选" + list.get(2).getProductName() + " ¥:" + Utils.toBigdecimal(list.get(2).getProductPrice()));
                productId = list.get(2).getProductId();
                three.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_ck));
                one.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                two.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card));
                break;
            case R.id.kaitong:
                paying(productId, payType);
                break;
        }
    }

    /**
     * Validates the choice, then posts createOrder. The reply's payType, not the one sent, decides
     * the route, and any other value does nothing. Both parameters shadow the fields, so onPay can
     * pay an offer plan without changing the card selection.
     */
    private void paying(int productId, int payType) {
        if (productId == 0) {
            ToastUtils.showCenter("请选择开通套餐");
            return;
        }
        if (payType == 0) {
            ToastUtils.showCenter("请选择支付方式");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("payType", payType + "");
        map.put("productId", productId + "");
        HttpUtils.getInstance().POST("/api/app/pay/createOrder", map,
                new HttpUtils.CallBack() {
                    @Override
                    public void onCallback(int code, String msg, Object data) {
                        if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                int payType = jsonObject.getInt("payType");
                                switch (payType) {
                                    case 1://支付宝支付
                                        // Kept in a field because AliPayThread reads it;
                                        // PayTask.pay blocks, so it runs off the main thread.
                                        aliPayContent = jsonObject.getString("aliPayContent");
                                        AliPayThread thread = new AliPayThread();
                                        thread.start();
                                        break;
                                    case 2://微信支付
                                        String appId = jsonObject.getString("appId");
                                        // Nonce and timestamp are made locally, and Utils.signNum
                                        // signs these exact values, so they must be fixed before
                                        // signing and copied unchanged into req.
                                        String nonceStr = RandomUtil.randomString(32);
                                        String mchId = jsonObject.getString("mchId");
                                        String prepayId = jsonObject.getString("prepayid");
                                        String timestamp = String.valueOf(DateUtil.getCurTimeLong());
                                        String packages = "Sign=WXPay";
                                        IWXAPI api = WXAPIFactory.createWXAPI(OpeningVipActivity.this, appId, false);
                                        // The app id is registered with WeChat before sendReq uses
                                        // the api.
                                        api.registerApp(appId);
                                        final PayReq req = new PayReq();
                                        req.appId = appId;
                                        req.nonceStr = nonceStr;
                                        req.packageValue = packages;
                                        req.partnerId = mchId;
                                        req.prepayId = prepayId;
                                        req.timeStamp = timestamp;
                                        req.sign = Utils.signNum(appId, nonceStr, packages, mchId, prepayId, timestamp, "");
                                        // sendReq only hands the request to WeChat; success comes
                                        // back as the "wechat_pay_succeed" event in onEvent, not
                                        // here.
                                        api.sendReq(req);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCenter(msg);
                        }
                    }
                });
    }

    /**
     * Runs the blocking Alipay call and posts the raw result string to mHandler under
     * SDK_PAY_FLAG, so toasts and finish happen on the handler's thread.
     */
    private class AliPayThread extends Thread {
        @Override
        public void run() {
            super.run();
            PayTask alipay = new PayTask(OpeningVipActivity.this);
            String result = alipay.pay(aliPayContent, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Only a first, non-repeated back press runs Discount, so holding the key does not race
     * through all offer pages.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Discount();
        }
        return false;
    }

    /**
     * Escalates on each back press: number 1 becomes 2 and loads page 2, 2 becomes 3 and loads
     * page 3, and from 3 on the confirmation shows. Confirming (f == 1) finishes at once unless
     * the Hawk flag "isad" is "1". In that case an interstitial ad loads instead, and onEvent
     * finishes on the "adovercp" event.
     */
    private void Discount() {
        if (number == 1) {
            number++;
            getMoneyList(number);
        } else if (number == 2) {
            number++;
            getMoneyList(number);
        } else {
            final FlishDialog flishDialog = new FlishDialog(OpeningVipActivity.this, "确定后放弃开通", "确定", "取消");
            flishDialog.show();
            flishDialog.setFlishCallback(new FlishDialog.flishCallback() {
                @Override
                public void flishbt(int f) {
                    flishDialog.dismiss();
                    if (f == 1) {
                        if (Hawk.get("isad").equals("1")) {
                            AdvertisementExample.getInstance().loadInsertAd("YOUR_AD_SLOT_ID", OpeningVipActivity.this);
                        } else {
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps the two boxes exclusive: checking one unchecks the other and sets payType. The uncheck
     * fires this again with isChecked false, which changes nothing, so unchecking the only checked
     * box leaves payType at its last value rather than 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == ckWeixin) {
            if (isChecked) {
                ckZhifubao.setChecked(false);
                payType = 2;
            }
        } else {
            if (isChecked) {
                ckWeixin.setChecked(false);
                payType = 1;
            }
        }
    }

    /**
     * Built as a field initializer on the main thread, so handleMessage runs there and can show
     * toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw result string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only 9000 ends the screen; 8000 and every other status leave it open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showCenter("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        ToastUtils.showCenter("支付结果确认中");
                    } else {
                        ToastUtils.showCenter("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Order string from the latest Alipay reply, written in paying's callback and read by
     * AliPayThread.
     */
    String aliPayContent;

    /**
     * Called by NewVipDialog with the plan chosen on an offer page; closes the dialog and pays
     * with these values, leaving the productId and payType fields unchanged.
     */
    @Override
    public void onPay(int payType, int productId) {
        if (vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        paying(productId, payType);
    }

    /**
     * Delivered on the main thread; either the WeChat success string or the ad-finished string
     * closes the screen, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("wechat_pay_succeed".equals(event)) {
            System.out.println("微信支付成功");
            finish();
        }
        if ("adovercp".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an activity that is already destroyed.
        EventBus.getDefault().unregister(this);
    }
}
