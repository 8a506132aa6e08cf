/*
 * Covers login from two entries. Starting a scan from MainActivity while logged out shows a toast
 * and opens LoginActivity. There, an empty phone or password is refused locally, and a first login
 * of a new phone finishes the screen and stores isLogin "1" with a token that a later account-info
 * call is accepted with. A seeded member with the wrong password stays on the login screen with no
 * stored token, and the right password then opens MainActivity.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.camera.scanning.activity.*;
import com.camera.scanning.http.HttpUtils;
import com.orhanobut.hawk.Hawk;
import java.util.HashMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    private static void login(Activity a, String phone, String pw) {
        ((EditText) a.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) a.findViewById(R.id.login_password_et)).setText(pw);
        click(a.findViewById(R.id.login_bt));
    }

    @Test
    public void gateSendsToLoginWhichStoresTheServersToken() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m.findViewById(R.id.tv_start));
        assertEquals("请先登录", toast());
        LoginActivity l = next();
        assertTrue(l instanceof LoginActivity);
        login(l, "", "pw");
        assertEquals("请输入手机号", toast());
        login(l, "13900082201", "");
        assertEquals("请输入密码", toast());
        // No dialog has been shown yet, so both refusals happened before anything that would show
        // one.
        assertNull(dialog());
        login(l, "13900082201", "pw");
        waitFor("login", l::isFinishing);
        assertEquals("1", Hawk.get("isLogin"));
        // After this login no activity is started, unlike the direct login in the next test, which
        // opens MainActivity.
        assertNull(next());
        int[] code = {-1};
        HttpUtils.getInstance().POST("/api/app/user/account/info", new HashMap<>(), (c, msg, d) -> code[0] = c);
        // Success here shows the token stored by the login is what HttpUtils sends, since the
        // account-info call is accepted.
        waitFor("account info with the stored token", () -> code[0] == HttpUtils.REQUEST_SUCCEED_CODE);
    }

    @Test
    public void wrongPasswordThenLoginAfterLogoutOpensMain() throws Exception {
        server().seedMember("13900082202", "right", 0);
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(l, "13900082202", "wrong");
        waitFor("refusal", () -> "密码错误".equals(toast()));
        assertFalse(l.isFinishing());
        assertFalse(Hawk.contains("loginToken"));
        login(l, "13900082202", "right");
        nextOf(MainActivity.class);
        assertTrue(l.isFinishing());
        assertEquals("1", Hawk.get("isLogin"));
    }
}
