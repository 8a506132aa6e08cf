/*
 * Exercises the in-app update dialog. setUp makes the backend report version 2, launches
 * StartActivity past the agreement, grants permissions and waits for VerDialog. tearDown reports
 * version 1 again. One test makes the first download fail, retries, walks the unknown-sources
 * permission round trip and sees a file without matching signatures refused and deleted. The other
 * gives the file the app's own signatures and expects the installer to be opened.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.camera.scanning.activity.StartActivity;
import com.camera.scanning.dialog.VerDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private ActivityController<StartActivity> start;
    private StartActivity a;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // publishRelease sets the versionCode that the version update endpoint returns, so the app
        // sees a release newer than itself.
        server().publishRelease(2);
        reset();
        Hawk.put("isfirst", "1");
        start = Robolectric.buildActivity(StartActivity.class).setup();
        a = start.get();
        // The file the download writes to. The tests inspect it directly and block it with a
        // folder.
        apk = new File(a.getExternalFilesDir("/download/"), "installApp.apk");
        grantAsked(a);
        waitFor("update dialog", () -> dialog() instanceof VerDialog);
        // Drops intents started during launch, so later getNextStartedActivity calls see only
        // those started by the update.
        shadowOf(app()).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        server().publishRelease(1);
        start.destroy();
    }

    @Test
    public void failedDownloadRetriesThenUnsignedApkIsRefusedAndDeleted() throws Exception {
        TextView sure = dialog().findViewById(R.id.tvSure);
        View progress = dialog().findViewById(R.id.progress_view);
        ProgressBar bar = dialog().findViewById(R.id.progress_bar);

        // The download cannot be saved: a folder holds the apk's place.
        assertTrue(apk.mkdirs());
        click(sure);
        waitFor("download error", () -> "重试".contentEquals(sure.getText()));
        assertEquals("下载失败", toast());
        assertEquals(View.VISIBLE, sure.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // Removing the folder lets the retry write the file.
        apk.delete();

        click(sure);
        // Without install permission, the download still completes (progress 100, file present).
        // The app then opens the unknown-sources settings with request code 1000 and the app's
        // package as data.
        waitFor("install permission", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(100, bar.getProgress());
        assertTrue(apk.isFile());
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.getAction());
        assertEquals("package:com.camera.scanning", asked.intent.getDataString());
        assertEquals(1000, asked.requestCode);

        // The settings screen answers RESULT_CANCELED when left with back, allowed or not.
        shadowOf(a).callOnActivityResult(1000, Activity.RESULT_CANCELED, null);
        // While the permission is still off, this result leaves the downloaded file in place.
        assertTrue(apk.isFile());
        // Once the permission is allowed, the same cancelled result goes on to the check. No
        // signatures were registered for the file, so it is refused with a toast and deleted.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("安装包校验失败", toast());
        assertFalse(apk.exists());
        // Drains every remaining started intent to show that no ACTION_VIEW install was launched.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, i.getAction());
        }
    }

    @Test
    public void allowedInstallOfApkSignedLikeTheAppOpensInstaller() throws Exception {
        // One Signature array is set on the installed package and on the archive info for the
        // download path, so both report the same signatures.
        Signature[] ours = {new Signature("c0ffee")};
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = ours;
        PackageInfo archive = new PackageInfo();
        archive.packageName = a.getPackageName();
        archive.signatures = ours;
        shadowOf(a.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);

        click(dialog().findViewById(R.id.tvSure));
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] got = new Intent[1];
        waitFor("installer", () -> (got[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, got[0].getAction());
        assertEquals("application/vnd.android.package-archive", got[0].getType());
        // The file is passed as a content URI under the app's fileProvider authority, not a file
        // path. The read-grant flag lets the installer open it, and the file is kept afterwards.
        assertEquals("content://com.camera.scanning.fileProvider/download/installApp.apk", got[0].getDataString());
        assertTrue((got[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(apk.isFile());
    }
}
