/*
 * Drives StartActivity with the isfirst key already set, so the agreement step is skipped, and
 * checks the splash ad path. A shown ad fills splash_container, stores isad as "1", and hands over
 * to MainActivity once its time has passed. A failed ad load also ends in MainActivity.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.camera.scanning.activity.MainActivity;
import com.camera.scanning.activity.StartActivity;
import com.camera.scanning.config.AdvertisementExample;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private ActivityController<StartActivity> start;
    private StartActivity a;

    @Before
    public void setUp() throws Exception {
        server();
        reset();
        // Setting isfirst before setup() skips the agreement dialog, as StartTest's second launch
        // shows, so each test starts at the permission request.
        Hawk.put("isfirst", "1");
        start = Robolectric.buildActivity(StartActivity.class).setup();
        a = start.get();
    }

    @After
    public void tearDown() {
        start.destroy();
    }

    @Test
    public void splashAdShowsThenOpensMain() throws Exception {
        grantAsked(a);
        FrameLayout box = a.findViewById(R.id.splash_container);
        waitFor("splash ad", () -> box.getChildCount() > 0);
        assertTrue(texts(box).contains("广告"));
        assertEquals("1", Hawk.get("isad"));
        // The activity must still be open after pass(2) and finishing after one more pass(1),
        // which puts the splash's end between those two points.
        pass(2);
        assertFalse(a.isFinishing());
        pass(1);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashAdThatFailsToLoadOpensMain() throws Exception {
        // Calls OpenScreen directly on the same container and activity, and expects the failed
        // load to finish the activity and start MainActivity.
        AdvertisementExample.getInstance().OpenScreen("", a.findViewById(R.id.splash_container), a);
        waitFor("main screen", a::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
