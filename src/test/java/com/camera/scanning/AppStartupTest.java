/*
 * Checks that after Robolectric's application start, MyApplication.getInstance returns the running
 * application and Hawk storage, screen adaptation, Sugar ORM and the ad holder are usable. Each
 * service is checked by one round trip or one non-null lookup.
 */
package com.camera.scanning;

import static org.junit.Assert.*;

import com.camera.scanning.application.MyApplication;
import com.camera.scanning.config.TTAdManagerHolder;
import com.orhanobut.hawk.Hawk;
import com.orm.SugarContext;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
    @Test
    public void startUpLeavesWorkingServices() {
        assertSame(AppDriver.app(), MyApplication.getInstance());
        Hawk.put("k", "v");
        assertEquals("v", Hawk.get("k"));
        assertNotNull(ScreenAdapterTools.getInstance());
        assertNotNull(SugarContext.getSugarContext());
        assertNotNull(TTAdManagerHolder.get().createAdNative(AppDriver.app()));
    }
}
