package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.camera.scanning.activity.MainActivity;
import com.camera.scanning.activity.StartActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void splashAdShowsThenOpensMain() throws Exception {
        server();
        reset();
        Hawk.put("isfirst", "1");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity a = start.get();
        try {
            grantAsked(a);
            FrameLayout box = a.findViewById(R.id.splash_container);
            waitFor("splash ad", () -> box.getChildCount() > 0);
            assertTrue(texts(box).contains("广告"));
            assertEquals("1", Hawk.get("isad"));
            pass(2);
            assertFalse(a.isFinishing());
            pass(1);
            assertTrue(a.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            start.destroy();
        }
    }
}
