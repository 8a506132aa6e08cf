/*
 * Checks that WebActivity shows its title extra and loads its url extra into the WebView, and that
 * both the on-screen back button and the back key close it. HelpCenterActivity is checked for its
 * title, its help text and its back button.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.camera.scanning.activity.HelpCenterActivity;
import com.camera.scanning.activity.WebActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page and the help centre show their page; back closes them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    @Test
    public void webPage() {
        String url = "http://cdn.file.example/htm/user.html";
        // Round 0 closes with the back_ll button and round 1 with onBackPressed, each on a newly
        // built activity.
        for (int backKey = 0; backKey < 2; backKey++) {
            WebActivity a = Robolectric.buildActivity(WebActivity.class, new Intent(app(), WebActivity.class)
                    .putExtra("url", url).putExtra("title", "用户协议")).setup().get();
            assertEquals("用户协议", text(a, R.id.title_tv));
            // getLastLoadedUrl shows that the exact url string reached the WebView.
            assertEquals(url, shadowOf((WebView) a.findViewById(R.id.web_wv)).getLastLoadedUrl());
            if (backKey == 1) {
                a.onBackPressed();
            } else {
                click(a.findViewById(R.id.back_ll));
            }
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void helpCentre() {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals("帮助中心", text(a, R.id.title_tv));
        assertTrue(text(a, R.id.help_tv).contains("开始检测"));
        click(a.findViewById(R.id.back_ll));
        assertTrue(a.isFinishing());
    }
}
