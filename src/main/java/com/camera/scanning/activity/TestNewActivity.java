/*
 * A control-panel style test screen with two seek bars, two numeric inputs and a row of command
 * buttons. All of them report to this activity as one click and seek-bar listener. The bt_qd and
 * bt_tz buttons set the start flag; every other button acts only while it is true and otherwise
 * shows a toast. Applying a typed value updates its label and moves the matching seek bar, and
 * moving a seek bar writes its progress back into both the label and the input, so after either
 * action they show the same number. Only on-screen state changes here.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.utils.ToastUtils;

public class TestNewActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBartime, seekBarzs;
    private Button buttonqidong, buttontingzhi;
    private TextView textViewzt, textViewtime, textViewzs;
    private Button qdyi, qder, zz, nz, jj, sk;
    private EditText yi, er;
    private boolean is_open = false;
    /**
     * Boxed Boolean starting at false. It is set only by the bt_qd and bt_tz cases and unboxed in
     * each if (start) check.
     */
    private Boolean start = false;

    @Override
    public void initView() {
        seekBartime = findViewById(R.id.sk_ds);
        seekBarzs = findViewById(R.id.sk_zs);
        buttonqidong = findViewById(R.id.bt_qd);
        buttontingzhi = findViewById(R.id.bt_tz);
        textViewzt = findViewById(R.id.tv_zt);
        textViewtime = findViewById(R.id.tv_time);
        textViewzs = findViewById(R.id.tv_zs);
        qdyi = findViewById(R.id.bt_qd_yi);
        qder = findViewById(R.id.bt_qd_er);
        zz = findViewById(R.id.bt_zz);
        nz = findViewById(R.id.bt_nz);
        jj = findViewById(R.id.bt_jj);
        sk = findViewById(R.id.bt_sk);
        yi = findViewById(R.id.et_yi);
        er = findViewById(R.id.et_er);

        // Every listener is this activity; onClick and onProgressChanged then branch on the view
        // id.
        buttonqidong.setOnClickListener(this);
        buttontingzhi.setOnClickListener(this);
        seekBartime.setOnSeekBarChangeListener(this);
        seekBarzs.setOnSeekBarChangeListener(this);
        qdyi.setOnClickListener(this);
        qder.setOnClickListener(this);
        zz.setOnClickListener(this);
        nz.setOnClickListener(this);
        jj.setOnClickListener(this);
        sk.setOnClickListener(this);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_testnew;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_qd:
                textViewzt.setText("已启动");
                start = true;
                break;
            case R.id.bt_tz:
                textViewzt.setText("未启动");
                start = false;
                break;
            case R.id.bt_qd_yi:
                if (start) {
                    // Empty or whitespace-only input stops here with a toast before any parsing.
                    if (yi.getText().toString().trim().isEmpty()) {
                        ToastUtils.showCenter("请输入定时时间");
                        return;
                    }
                    // The field takes at most 4 digits (activity_testnew), so the text always
                    // parses. Only the upper bound of 600 is checked.
                    int time = Integer.parseInt(yi.getText().toString().trim());
                    // Values above 600 are rejected with a toast and change nothing; 601 stops
                    // here, while 600 passes.
                    if (time > 600) {
                        ToastUtils.showCenter("定时时间最大值为600");
                        return;
                    }
                    textViewtime.setText(time + "s");
                    // SeekBar clamps the value to its own range. A changed progress fires
                    // onProgressChanged, which rewrites the label and yi, so a typed "0250" comes
                    // back as "250".
                    seekBartime.setProgress(time);
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
            case R.id.bt_qd_er:
                if (start) {
                    if (er.getText().toString().trim().isEmpty()) {
                        ToastUtils.showCenter("请输入转速");
                        return;
                    }
                    // Same parsing rules as above (at most 5 digits); the only bound checked is 5000.
                    int sp = Integer.parseInt(er.getText().toString().trim());
                    // Above 5000 nothing is updated; 5000 itself is accepted.
                    if (sp > 5000) {
                        ToastUtils.showCenter("最大转速5000");
                        return;
                    }
                    // The value is turned into a String first, because the setText(int) overload
                    // would take it as a resource id.
                    textViewzs.setText(sp + "");
                    seekBarzs.setProgress(sp);
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
            case R.id.bt_zz:
                if (start) {
                    // These four command cases only replace the status text while start is true.
                    // They keep no state of their own, so the last one pressed stays shown until
                    // bt_qd or bt_tz resets the text.
                    textViewzt.setText("已启动(正转)");
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
            case R.id.bt_nz:
                if (start) {
                    textViewzt.setText("已启动(逆转)");
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
            case R.id.bt_jj:
                if (start) {
                    textViewzt.setText("已启动(夹紧)");
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
            case R.id.bt_sk:
                if (start) {
                    textViewzt.setText("已启动(松开)");
                } else {
                    ToastUtils.showCenter("请先启动设备");
                }

                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sk_ds:
                textViewtime.setText(progress + "s");
                yi.setText(progress + "");
                break;
            case R.id.sk_zs:
                // Same string conversion as in onClick, so the int is not read as a resource id.
                textViewzs.setText(progress + "");
                er.setText(progress + "");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
