package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.camera.scanning.activity.LoginActivity;
import com.camera.scanning.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final List<String> got = new ArrayList<>();

    private void post(String tag, String path, Map<String, Object> body) {
        HttpUtils.getInstance().POST(path, body, (code, msg, data) -> got.add(tag + code + msg));
    }

    @Test
    public void unauthorisedErrorReplyAndHttpFailure() throws Exception {
        server().seedMember("13800000501", "right", 0);
        reset();

        post("401:", "/api/app/user/account/info", new HashMap<>());
        Intent[] login = new Intent[1];
        waitFor("login screen", () -> (login[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Map<String, Object> wrong = new HashMap<>();
        wrong.put("phone", "13800000501");
        wrong.put("password", "wrong");
        post("login:", "/api/app/user/login", wrong);
        waitFor("login reply", () -> got.size() == 1);
        assertEquals("login:0密码错误", got.get(0));

        post("http:", "/download/none.apk", new HashMap<>());
        waitFor("404 reply", () -> got.size() == 2);
        assertEquals("http:0Not Found", got.get(1));
        assertEquals("服务器异常", toast());
    }
}
