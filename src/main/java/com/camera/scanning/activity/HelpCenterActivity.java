/*
 * Shows a fixed help screen whose text lives in the layout. initView titles the shared header and
 * makes its back area close the screen, and initData has nothing to load.
 */
package com.camera.scanning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;

/**
 * Help centre: a fixed text, written in the layout, on how to run the scan.
 */
public class HelpCenterActivity extends BaseActivity {
    private LinearLayout backLl;
    private TextView titleTv;

    @Override
    public int initLayout() {
        return R.layout.activity_helpcenter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // back_ll and title_tv are the shared header views in activity_helpcenter, looked up after
        // BaseActivity has set the content view.
        backLl = findViewById(R.id.back_ll);
        titleTv = findViewById(R.id.title_tv);

        titleTv.setText("帮助中心");
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
