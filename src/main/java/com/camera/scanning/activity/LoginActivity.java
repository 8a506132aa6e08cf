/*
 * Checks a phone number and password, posts them to /api/app/user/login behind a loading dialog,
 * and handles the reply in the callback. On success it reads token from the JSON data, saves it
 * and the logged-in flag with Hawk, opens MainActivity when this is the only collected activity,
 * and finishes; any other code shows the server's message as a toast. The back area and the login
 * button share onClick, which dispatches on the view id.
 */
package com.camera.scanning.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.dialog.LoadingDialogUtils;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.ActivityCollectorUtil;
import com.camera.scanning.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone and password login. The server creates the account on a first login; the token it returns
 * is stored under "loginToken", which HttpUtils sends as AuthorizeCode.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLl;
    private TextView titleTv;
    private EditText phoneEt, passwordEt;
    private Button loginBt;
    /**
     * Kept in a field so that the callback, which runs later, can dismiss the dialog that login
     * opened.
     */
    private Dialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        backLl = findViewById(R.id.back_ll);
        titleTv = findViewById(R.id.title_tv);
        phoneEt = findViewById(R.id.login_phone_et);
        passwordEt = findViewById(R.id.login_password_et);
        loginBt = findViewById(R.id.login_bt);

        titleTv.setText("登录");
        backLl.setOnClickListener(this);
        loginBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.login_bt:
                login();
                break;
        }
    }

    private void login() {
        // Trimmed, so input of only spaces counts as empty and is stopped by the checks below with
        // a toast and no request.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.showCenter("请输入手机号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showCenter("请输入密码");
            return;
        }
        dialog = LoadingDialogUtils.createLoadingDialog(LoginActivity.this, "登录中...");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        HttpUtils.getInstance().POST("/api/app/user/login", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                // Closed before the code is checked, so the spinner goes away on success and
                // failure alike.
                LoadingDialogUtils.closeDialog(dialog);
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    try {
                        // Bad JSON or a missing token throws JSONException, which is only printed:
                        // nothing is stored and the screen stays open.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        Hawk.put("loginToken", jsonObject.getString("token"));
                        // Stored as the string "1"; MainActivity's gate treats "0" as logged out.
                        Hawk.put("isLogin", "1");
                        // After logout every other screen is finished, so the home screen is
                        // opened again before this one closes.
                        if (ActivityCollectorUtil.activityList.size() == 1) {
                            // With MainActivity still open below this screen the list holds 2
                            // entries, so no second home screen is started.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The form keeps its text, so the user can correct it and tap again.
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }
}
