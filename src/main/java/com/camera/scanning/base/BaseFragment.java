/*
 * Template fragment: a subclass gives a layout id and two hooks. onCreateView inflates that
 * layout, binds its views and scales them, then calls initData followed by initView.
 */
package com.camera.scanning.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    private Unbinder unbinder; // Butterknife

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflating and binding, so rootView stays null on first creation
        // and the fragment has no view.
        if (initLayout() != 0) {
            rootView = inflater.inflate(initLayout(), container, false);
            // Binds after inflating, because the fields are looked up inside rootView.
            unbinder = ButterKnife.bind(this,rootView);
            ScreenAdapterTools.getInstance().loadView(rootView);
        }
        // Both hooks run after binding, so bound fields are already set when they are called.
        initData();
        initView();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the destroyed views; onCreateView binds the next ones.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    //布局
    public abstract int initLayout();

    //数据
    public abstract void initData();

    //view
    public abstract void initView();
}
