/*
 * Starts at whichever activity the package manager gives as the launch intent, then runs up to 30
 * rounds. Each round lets posted work run, grants a permission request it has not seen before,
 * reports a newly shown dialog and taps the agreement button on AgreementDialog. It then follows
 * any activity that AppDriver.next() returns. The screen variable always holds the latest
 * activity, so the loop's exit test and the permission check act on the screen the user would see.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.app;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.camera.scanning.activity.MainActivity;
import com.camera.scanning.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app in Robolectric as the launcher would, against
 * the server stand-in, agrees to the agreement, grants what the system asks, and prints each
 * screen and dialog with its texts. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void start() throws Exception {
        AppDriver.server();
        AppDriver.reset();
        // Resolving the launch intent, instead of naming StartActivity, makes the run begin where
        // the manifest's launcher entry points.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(screen);
        Dialog shown = null;
        Object granted = null;
        // Ends after 30 rounds, or earlier at the first round numbered 6 or more whose screen is
        // MainActivity. Reaching MainActivity in round 2 still runs rounds 3 to 5.
        for (int second = 0; second < 30 && !(screen instanceof MainActivity && second > 5); second++) {
            // A waitFor whose condition is already true, a short sleep and an idle of the main
            // looper give background replies time to post before this round looks at the screen.
            AppDriver.waitFor("a second", () -> true);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Object asked = shadowOf(screen).getLastRequestedPermission();
            // Compared by identity, so each request object is granted once. A later, different
            // request is granted again.
            if (asked != null && asked != granted) {
                granted = asked;
                System.out.println("[system] permissions asked: granted");
                AppDriver.grantAsked(screen);
            }
            Dialog d = AppDriver.dialog();
            // Only a dialog not reported before and still showing is printed, so a dialog that
            // stays up across rounds prints once.
            if (d != null && d != shown && d.isShowing()) {
                shown = d;
                System.out.println("[dialog] " + AppDriver.texts(d.getWindow().getDecorView()));
                if (d instanceof AgreementDialog) {
                    System.out.println("[user] taps 同意");
                    AppDriver.click(d.findViewById(R.id.tongyi));
                }
            }
            Activity next = AppDriver.next();
            if (next != null) {
                screen = next;
                print(screen);
            } else if (second % 3 == 2) {
                print(screen);
            }
            AppDriver.pass(1);
        }
    }

    private static void print(Activity a) {
        System.out.println("[screen] " + a.getClass().getSimpleName() + (a.isFinishing() ? " (closing)" : "")
                + " " + AppDriver.texts(a.getWindow().getDecorView()));
    }
}
