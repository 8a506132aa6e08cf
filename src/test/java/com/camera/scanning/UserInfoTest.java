/*
 * Opens UserInfoActivity for signed-in accounts and checks the id and membership expiry it shows.
 * Each row must start the expected screen with the expected title extra. Confirming logout must
 * finish every open activity, clear the stored login and start LoginActivity. Each started screen
 * is read with started(), which consumes one intent.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.camera.scanning.activity.HelpCenterActivity;
import com.camera.scanning.activity.UserInfoActivity;
import com.orhanobut.hawk.Hawk;
import java.text.SimpleDateFormat;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre, its rows and logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    /**
     * Waits until the phone field equals the given phone, which shows that the account info reply
     * has been applied.
     */
    static UserInfoActivity open(String phone) throws Exception {
        signIn(phone, "pw");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor("account info", () -> text(a, R.id.userinfo_phone).equals(phone));
        return a;
    }

    /** Taps a row: the started screen's class name and "title" extra. */
    static String go(Activity a, int row) {
        click(a.findViewById(row));
        return started();
    }

    static String started() {
        Intent i = shadowOf(app()).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, and the title extra is appended
        // as is. An absent extra appends the text null, so OpeningVipActivity with no title gives
        // OpeningVipActivitynull.
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + i.getStringExtra("title");
    }

    @Test
    public void memberRowsAndLogout() throws Exception {
        // Forty days ahead (86400000 ms per day). The long literal keeps 40 × 86400000 =
        // 3,456,000,000 from overflowing int.
        long until = System.currentTimeMillis() + 40L * 86400000;
        server().seedMember("17700831001", "pw", until);
        // Built before the user centre, so the logout check can show that it closes other
        // activities too.
        Activity other = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        UserInfoActivity a = open("17700831001");
        // The id shows the nickname the backend gives a new phone: the text 用户 plus its last four
        // digits, so 17700831001 gives 用户1001.
        assertEquals("用户1001", text(a, R.id.userinfo_id));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(until), text(a, R.id.userinfo_dqsj_tv));
        assertEquals("OpeningVipActivitynull", go(a, R.id.userinfo_kthy));
        assertEquals("HelpCenterActivitynull", go(a, R.id.userinfo_bzzx));
        assertEquals("WebActivity用户协议", go(a, R.id.userinfo_yhxy));
        assertEquals("WebActivity隐私政策", go(a, R.id.userinfo_yszc));

        click(a.findViewById(R.id.userinfo_tcdl));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定后退出登录"));
        // The logout tap only opens a confirm dialog, and nothing closes until its confirm button
        // is tapped.
        assertFalse(a.isFinishing());
        click(dialog().findViewById(R.id.dialog_tv_qd));
        assertTrue(a.isFinishing() && other.isFinishing());
        assertFalse(Hawk.contains("loginToken") || Hawk.contains("userinfo"));
        assertEquals("0", Hawk.get("isLogin"));
        assertEquals("LoginActivitynull", started());
    }

    @Test
    public void nonMemberHasNoExpiry() throws Exception {
        // Without seedMember the account's memberUntil stays 0, so accountInfo sends vip false
        // with no expiry, and the expiry view is hidden.
        UserInfoActivity a = open("17700831002");
        assertEquals("用户1002", text(a, R.id.userinfo_id));
        assertEquals(View.GONE, a.findViewById(R.id.userinfo_dqsj_tv).getVisibility());
    }
}
