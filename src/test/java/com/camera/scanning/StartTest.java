/*
 * Covers StartActivity's agreement dialog: accepting it leads through registration and the
 * permission grant to MainActivity. Its two links open WebActivity with a title, and refusing it
 * toasts and closes. A later launch with a denied permission also closes. launch() keeps every
 * controller it builds, so tearDown destroys both activities of the two-launch test.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.camera.scanning.activity.MainActivity;
import com.camera.scanning.activity.StartActivity;
import com.camera.scanning.activity.WebActivity;
import com.camera.scanning.dialog.AgreementDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final List<ActivityController<StartActivity>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server();
        reset();
    }

    @After
    public void tearDown() {
        launched.forEach(ActivityController::destroy);
    }

    private StartActivity launch() {
        launched.add(Robolectric.buildActivity(StartActivity.class).setup());
        // Returns the activity of the controller just added, which is always the list's last
        // entry.
        return launched.get(launched.size() - 1).get();
    }

    @Test
    public void agreeRegistersAsksChecksAndOpensMain() throws Exception {
        // With ENABLE_AD at "0" the run must end with isad "0" and go straight to MainActivity.
        // The finally puts the option back to "1" even when an assertion fails.
        server().setOption("ENABLE_AD", "0");
        try {
            StartActivity a = launch();
            Dialog d = dialog();
            assertTrue(d instanceof AgreementDialog && d.isShowing());
            click(d.findViewById(R.id.tongyi));
            assertFalse(d.isShowing());
            // The test takes the isfirst key as the sign that registration finished, and only then
            // grants the asked permissions.
            waitFor("registration", () -> Hawk.contains("isfirst"));
            grantAsked(a);
            waitFor("close", a::isFinishing);
            // dialog() still returns the agreement dialog, so no other dialog was shown before the
            // activity closed.
            assertSame(d, dialog());
            assertEquals("0", Hawk.get("isad"));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server().setOption("ENABLE_AD", "1");
        }
    }

    @Test
    public void linksRefusalSecondLaunchAndDeniedPermission() throws Exception {
        StartActivity a = launch();
        Dialog d = dialog();
        click(d.findViewById(R.id.yonghuxieyi));
        assertEquals("用户协议", web().getStringExtra("title"));
        click(d.findViewById(R.id.yinsizhengce));
        assertEquals("隐私政策", web().getStringExtra("title"));
        // Refusing toasts, finishes the activity and leaves isfirst unset.
        click(d.findViewById(R.id.butongyi));
        assertEquals("请阅读用户协议及隐私政策", toast());
        assertTrue(a.isFinishing());
        assertFalse(Hawk.contains("isfirst"));

        // With isfirst set by hand, the second launch shows no agreement, and dialog() still
        // returns the first launch's dialog.
        Hawk.put("isfirst", "1");
        StartActivity b = launch();
        assertSame(d, dialog());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(b).getLastRequestedPermission();
        // Grant results {0, -1, 0} deny only the second permission (0 is PERMISSION_GRANTED, -1
        // PERMISSION_DENIED). That single denial is enough for the toast and the finish.
        b.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {0, -1, 0});
        assertEquals("权限拒绝", toast());
        assertTrue(b.isFinishing());
    }

    /**
     * Consumes one started intent, asserts it targets WebActivity and returns it so the caller can
     * check its title extra.
     */
    private static Intent web() {
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }
}
