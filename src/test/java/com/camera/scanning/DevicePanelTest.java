/*
 * Exercises TestNewActivity's simulated device panel through its buttons, labels and toasts. Until
 * the start button is pressed, every command button is refused with the same toast. After start,
 * each direction or clamp button writes its state into the status label. The timer and speed
 * fields are each checked for empty and too-large input, a valid maximum, and the seek bar writing
 * back into the field. Stop brings the refusals back, and each test begins with the shared server
 * up and AppDriver state reset.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.scanning.activity.TestNewActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The simulated device panel (TestNewActivity). */
@RunWith(RobolectricTestRunner.class)
public class DevicePanelTest {
    TestNewActivity a;

    @Before
    public void up() throws Exception {
        server();
        reset();
        a = Robolectric.buildActivity(TestNewActivity.class).setup().get();
    }

    String t(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String say(int button) {
        // Clearing the toast record first means a button that shows no toast yields null rather
        // than the text of an earlier toast.
        ShadowToast.reset();
        click(a.findViewById(button));
        return toast();
    }

    void refused() {
        for (int id : new int[] {R.id.bt_qd_yi, R.id.bt_qd_er, R.id.bt_zz, R.id.bt_nz, R.id.bt_jj, R.id.bt_sk}) {
            assertEquals("请先启动设备", say(id));
        }
    }

    /** A field with its button, label and seek bar: refusals, a set value, the bar written back. */
    void field(int et, int bt, int tv, int sk, String empty, String tooBig, int max, String unit) {
        EditText e = a.findViewById(et);
        SeekBar bar = a.findViewById(sk);
        assertEquals(empty, say(bt));
        // Both one past the maximum and an eleven-digit number, which is beyond int range, must
        // get the too-big toast and leave the label alone.
        for (String big : new String[] {max + 1 + "", "99999999999"}) {
            e.setText(big);
            assertEquals(tooBig, say(bt));
        }
        e.setText(max + "");
        click(a.findViewById(bt));
        assertEquals(max + unit, t(tv));
        assertEquals(max, bar.getProgress());
        // Moving the bar to half, for example 300 of 600, must rewrite the field to "300" and the
        // label to "300s", so the bar drives the field as well as the field driving the bar.
        bar.setProgress(max / 2);
        assertEquals(max / 2 + "", e.getText().toString());
        assertEquals(max / 2 + unit, t(tv));
    }

    @Test
    public void panel() {
        refused();
        click(a.findViewById(R.id.bt_qd));
        assertEquals("已启动", t(R.id.tv_zt));
        int[] ids = {R.id.bt_zz, R.id.bt_nz, R.id.bt_jj, R.id.bt_sk};
        String[] state = {"正转", "逆转", "夹紧", "松开"};
        for (int i = 0; i < 4; i++) {
            click(a.findViewById(ids[i]));
            assertEquals("已启动(" + state[i] + ")", t(R.id.tv_zt));
        }
        field(R.id.et_yi, R.id.bt_qd_yi, R.id.tv_time, R.id.sk_ds, "请输入定时时间", "定时时间最大值为600", 600, "s");
        field(R.id.et_er, R.id.bt_qd_er, R.id.tv_zs, R.id.sk_zs, "请输入转速", "最大转速5000", 5000, "");
        click(a.findViewById(R.id.bt_tz));
        assertEquals("未启动", t(R.id.tv_zt));
        refused();
    }
}
