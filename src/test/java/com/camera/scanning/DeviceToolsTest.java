/*
 * Drives TestActivity's network tools in the test network once its asked permissions are granted.
 * One button lists the two known hosts as a JSON array. Another scans behind a progress dialog and
 * shows an IP-to-MAC map. A third logs the first three bytes of each MAC in dash form under the
 * "camera.scanning" tag.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;
import com.camera.scanning.activity.TestActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
    @Test
    public void listsTheHostsThenLogsTheMacPrefixes() throws Exception {
        reset();
        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        grantAsked(t);
        TextView tv = t.findViewById(R.id.tv);
        click(t.findViewById(R.id.Get_Myid_q));
        assertEquals("[\"10.213.0.21\",\"10.213.0.37\"]", tv.getText().toString());
        click(t.findViewById(R.id.Get_Myid));
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("正在扫描，请稍后.."));
        // The progress dialog closing marks the end of the scan; waitFor keeps the main looper
        // running until then, so the map is read only after it is written.
        waitFor("the scan", () -> !d.isShowing());
        String map = tv.getText().toString();
        assertTrue(map, map.contains("10.213.0.21=28:6c:07:12:34:56") && map.contains("10.213.0.37=02:00:0a:d5:00:25"));
        click(t.findViewById(R.id.star_can));
        List<String> log = ShadowLog.getLogsForTag("camera.scanning").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(log.contains("新mac===28-6c-07") && log.contains("新mac===02-00-0a"));
    }
}
