/*
 * Sets up the process-wide Application: it keeps a static reference to itself, installs multidex
 * before anything else runs, then starts storage, screen adaptation, the database, analytics
 * pre-init and the ad SDK in onCreate.
 */
package com.camera.scanning.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.camera.scanning.config.TTAdManagerHolder;
import com.orhanobut.hawk.Hawk;
import com.orm.SugarContext;
import com.umeng.commonsdk.UMConfigure;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static String appKey = "YOUR_APP_KEY";
    public static String appSecretKey = "YOUR_APP_SECRET_KEY";
    public static String str = "181746383177";
    public static String UUID;

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before onCreate, so the libraries below already find their classes in every dex file.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so getInstance already returns this object while they
        // run.
        instance = this;
        //初始化Hawk
        Hawk.init(this).build();
        //初始化适配器
        ScreenAdapterTools.init(this);
        //初始化数据库
        SugarContext.init(this);
        // android 8.0 以上系统不能用Build.serial获取
        UUID = Build.SERIAL;
        //友盟
        UMConfigure.preInit(this, StringContent.UMKEY, StringContent.UM_CHANNEL(2));
        //初始化穿山甲SDK
        TTAdManagerHolder.init(this);
    }
}
