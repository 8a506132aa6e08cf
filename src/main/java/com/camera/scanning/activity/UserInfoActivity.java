/*
 * A profile screen loads the signed-in user's account info when it opens and links to the VIP
 * opening page, the help center and two web pages. initData posts a request with no parameters
 * through HttpUtils. On success the reply is parsed into a UserInfoBean, stored in Hawk under
 * "userinfo" and shown as phone, nickname, avatar and, for VIP users, an expiry date.
 * userinfo_tcdl and userinfo_zxzh open the same confirmation dialog. Confirming finishes every
 * activity tracked by ActivityCollectorUtil, clears the stored login data and opens LoginActivity.
 */
package com.camera.scanning.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.bean.UserInfoBean;
import com.camera.scanning.dialog.FlishDialog;
import com.camera.scanning.dialog.LoadingDialogUtils;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.ActivityCollectorUtil;
import com.camera.scanning.utils.DateUtil;
import com.camera.scanning.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.userinfo_head)
    CircleImageView userinfoHead;
    @BindView(R.id.userinfo_phone)
    TextView userinfoPhone;
    @BindView(R.id.userinfo_id)
    TextView userinfoId;
    @BindView(R.id.userinfo_dqsj)
    RelativeLayout userinfoDqsj;
    @BindView(R.id.userinfo_kthy)
    RelativeLayout userinfoKthy;
    @BindView(R.id.userinfo_tcdl)
    RelativeLayout userinfoTcdl;
    @BindView(R.id.userinfo_yhxy)
    RelativeLayout userinfoYhxy;
    @BindView(R.id.userinfo_yszc)
    RelativeLayout userinfoYszc;
    @BindView(R.id.userinfo_bzzx)
    RelativeLayout userinfoBzzx;
    @BindView(R.id.userinfo_zxzh)
    RelativeLayout userinfoZxzh;
    @BindView(R.id.userinfo_dqsj_tv)
    TextView userinfoDqsjTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    /**
     * Created in getUserInfo and closed by that request's callback.
     */
    private Dialog dialog;


    @Override
    public void initView() {
        titleTv.setText("个人中心");
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        dialog = LoadingDialogUtils.createLoadingDialog(UserInfoActivity.this, "请稍后...");
        // An empty body: this request carries no parameters of its own.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getInstance().POST("/api/app/user/account/info", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object object) {
                // Closed first, so it goes away on both success and failure.
                LoadingDialogUtils.closeDialog(dialog);
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        // The reply is first parsed as a JSON object. A reply that is not one
                        // throws JSONException, which is only logged, and the views stay
                        // unchanged.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = gson.fromJson(jsonObject.toString(), UserInfoBean.class);
                        // Uses the same key that the logout path deletes.
                        Hawk.put("userinfo", userInfoBean);
                        userinfoPhone.setText(userInfoBean.getPhone());
                        userinfoId.setText(userInfoBean.getNickName());
                        Picasso.with(UserInfoActivity.this).load(userInfoBean.getHeadImgUrl()).into(userinfoHead);
                        // For VIP users the reply must carry vipExpireTime; it is unboxed with
                        // longValue and formatted as yyyy-MM-dd. For other users the date view is
                        // hidden instead.
                        if (userInfoBean.isVip()) {
                            userinfoDqsjTv.setText(DateUtil.getDateToString(userInfoBean.getVipExpireTime().longValue(), "yyyy-MM-dd"));
                        }else {
                            userinfoDqsjTv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the server's message is shown, and the views keep their layout
                    // defaults.
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.userinfo_dqsj, R.id.userinfo_kthy, R.id.userinfo_tcdl, R.id.userinfo_yhxy, R.id.userinfo_yszc, R.id.userinfo_bzzx, R.id.userinfo_zxzh, R.id.back_iv, R.id.back_ll})
    public void onClick(View view) {
        // userinfo_dqsj is in the @OnClick list but matches no case here, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.userinfo_kthy:
                startActivity(new Intent(UserInfoActivity.this, OpeningVipActivity.class));
                break;
            case R.id.userinfo_bzzx:
                startActivity(new Intent(UserInfoActivity.this, HelpCenterActivity.class));
                break;
            case R.id.userinfo_yhxy:
                Intent intent = new Intent(UserInfoActivity.this, WebActivity.class);
                // Both web pages go through WebActivity, each with a "url" and a "title" extra.
                intent.putExtra("url", "http://cdn.file.example/htm/user.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.userinfo_yszc:
                Intent intent1 = new Intent(UserInfoActivity.this, WebActivity.class);
                intent1.putExtra("url", "http://cdn.file.example/htm/index.html");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.userinfo_tcdl:
            // Both rows fall through to the same confirmation dialog with the same message.
            case R.id.userinfo_zxzh:
                showFlishDialog("确定后退出登录");
                break;
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
        }
    }

    //退出登录
    private void showFlishDialog(String msg) {
        FlishDialog flishDialog = new FlishDialog(UserInfoActivity.this, msg, "确定", "取消");
        flishDialog.setFlishCallback(new FlishDialog.flishCallback() {
            @Override
            public void flishbt(int position) {
                flishDialog.dismiss();
                // Only position 1 logs out; any other value just closes the dialog.
                if (position == 1) {
                    // The tracked activities are finished before LoginActivity is started, so the
                    // new login screen is not among them.
                    ActivityCollectorUtil.finishAllActivity();
                    Hawk.delete("loginToken");
                    Hawk.put("isLogin", "0");
                    Hawk.delete("userinfo");
                    UserInfoActivity.this.startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                }
            }
        });
        flishDialog.show();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_userinfo;
    }
}
