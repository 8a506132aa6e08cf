package com.camera.scanning.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.camera.scanning.utils.ActivityCollectorUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Subclasses return a layout id. Binding happens before initData and initView, so both can use the
 * bound fields. Every live activity is kept in ActivityCollectorUtil until it is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ActivityCollectorUtil.addActivity(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    //布局
    public abstract int initLayout();

    //数据
    public abstract void initData();

    //view
    public abstract void initView();
}
