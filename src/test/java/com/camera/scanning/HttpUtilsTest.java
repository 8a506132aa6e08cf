/*
 * Checks how HttpUtils.POST reports each kind of reply to its callback, with the results collected
 * in got as tag, code and message strings. An unauthorised call starts LoginActivity as a new
 * task, and a refused login gives code 0 with the server's message. An HTTP 404 gives code 0 with
 * the status text plus a toast, and a body that fails while being read gives code 0 with the
 * IOException's message. Replies arrive while waitFor runs the looper, so each check waits on the
 * size of got.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.camera.scanning.activity.LoginActivity;
import com.camera.scanning.http.HttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final List<String> got = new ArrayList<>();

    private void post(String tag, String path, Map<String, Object> body) {
        // Each callback result is flattened into one string, such as "login:" + 0 + "密码错误", so a
        // single equality checks the tag, code and message together.
        HttpUtils.getInstance().POST(path, body, (code, msg, data) -> got.add(tag + code + msg));
    }

    @Test
    public void unauthorisedErrorReplyAndHttpFailure() throws Exception {
        server().seedMember("13800000501", "right", 0);
        reset();

        // The test only checks that this call ends with LoginActivity being started; the callback
        // is not expected to add to got, which is why the next reply is the first entry.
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

        // A path outside the API answers 404: the callback gets 0 and the HTTP status text, and
        // the app also shows its server-error toast.
        post("http:", "/download/none.apk", new HashMap<>());
        waitFor("404 reply", () -> got.size() == 2);
        assertEquals("http:0Not Found", got.get(1));
        assertEquals("服务器异常", toast());
    }

    @Test
    public void aBodyThatBreaksOffIsAFailure() throws Exception {
        server();
        reset();
        // mOkHttpClient is swapped by reflection for a copy with one extra interceptor. The
        // finally block puts the original back, so later tests using the instance from getInstance
        // get the unchanged client.
        Field field = HttpUtils.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpUtils.getInstance());
        // The connection drops while the reply's body is read.
        field.set(HttpUtils.getInstance(), client.newBuilder().addInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            BufferedSource cut = Okio.buffer(new ForwardingSource(r.body().source()) {
                @Override
                public long read(Buffer sink, long n) throws IOException {
                    throw new IOException("unexpected end of stream");
                }
            });
            // The new body keeps the real content type and length but reads through the throwing
            // source. The headers therefore arrive normally, and the failure comes only when the
            // body is read.
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), r.body().contentLength(), cut)).build();
        }).build());
        try {
            post("cut:", "/api/app/options/list", new HashMap<>());
            waitFor("failure", () -> got.size() == 1);
            assertEquals("cut:0unexpected end of stream", got.get(0));
        } finally {
            field.set(HttpUtils.getInstance(), client);
        }
    }
}
