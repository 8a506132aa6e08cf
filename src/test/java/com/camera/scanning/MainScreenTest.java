/*
 * Tests MainActivity's buttons for a logged-in user, each test signing in a new phone number so
 * that its first login makes a fresh account. The camera check shows a dialog whose confirm button
 * asks for the camera permission. A denial shows a toast and starts no capture, while a grant
 * starts an image capture whose output is a content URI from the app's FileProvider. The guide
 * button shows OperationguideDialog, and the knowledge button starts WebActivity with a title and
 * an http URL.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import com.camera.scanning.activity.*;
import com.camera.scanning.dialog.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Static so it keeps counting across the test methods of one JVM: the phones are 13900082220,
     * 13900082221 and so on.
     */
    private static int n;
    private MainActivity m;

    @Before
    public void up() throws Exception {
        server();
        reset();
        signIn("1390008222" + n++, "pw");
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void confirmCameraCheck() {
        click(m.findViewById(R.id.iv_sm));
        Dialog d = dialog();
        assertTrue(d instanceof FlishDialog && d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("请关闭所有光源开始检测"));
        click(d.findViewById(R.id.dialog_tv_qd));
        assertFalse(d.isShowing());
    }

    /** The camera capture the screen started for result (request 2), skipping permission requests. */
    private Intent capture() {
        ShadowActivity.IntentForResult f;
        // Starts for result are taken in order until the capture with request code 2 is found;
        // other starts before it are dropped, and null means no capture was started.
        while ((f = shadowOf(m).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(f.intent.getAction()) && f.requestCode == 2) {
                return f.intent;
            }
        }
        return null;
    }

    @Test
    public void cameraCheckAsksTheCameraThenCaptures() {
        confirmCameraCheck();
        ShadowActivity.PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, r.requestedPermissions);
        // The request is answered with a denial, as a user refusing would answer it, so the screen
        // must show its refusal toast and start no capture.
        m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝使用相机权限，不能使用该功能", toast());
        assertNull(capture());
        // Confirming again asks for the permission again, and this time grantAsked grants it, so a
        // capture must follow.
        confirmCameraCheck();
        grantAsked(m);
        Uri out = capture().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("com.camera.scanning.fileProvider", out.getAuthority());
    }

    @Test
    public void operationGuide() {
        click(m.findViewById(R.id.bt_czzn));
        assertTrue(dialog() instanceof OperationguideDialog && dialog().isShowing());
    }

    @Test
    public void knowledgePage() {
        click(m.findViewById(R.id.bt_jsfp));
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("防拍知识", i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").startsWith("http"));
    }
}
