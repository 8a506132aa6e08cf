/*
 * Runs whole scans from MainActivity in the test network, stepping the main-looper clock with pass
 * and reading the radar's drawn circles and the device list. Without Wi-Fi the start button only
 * shows a toast. With a shadowed Wi-Fi connection, a scan disables the button and shows the sweep,
 * lists both hosts with their MACs after two seconds, draws one red and one green dot, scrolls the
 * list, and then opens ResultActivity with both devices. A connectivity broadcast clears the radar
 * and stops the scrolling. A second test removes the phone's addresses and expects an empty scan.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.*;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.camera.scanning.activity.*;
import com.camera.scanning.bean.TerminalBean;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** Colours of the circles the radar draws: 4 rings, the sweep while searching, one dot a device. */
    private static List<Integer> circles(View v) {
        List<Integer> c = new ArrayList<>();
        // A Canvas subclass records the paint colour of each drawCircle call, so the test counts
        // what the radar draws without reading pixels.
        v.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                c.add(p.getColor());
            }
        });
        return c;
    }

    @Test
    public void scansTheWifiAndANetChangeClearsIt() throws Exception {
        server();
        reset();
        signIn("13900082211", "pw");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView start = m.findViewById(R.id.tv_start);
        RecyclerView rv = m.findViewById(R.id.ip_lv);
        View radar = m.findViewById(R.id.radarview);
        click(start);
        assertEquals("请连接wifi", toast());
        // Three seconds after the refusal there is still no list adapter and only the four rings,
        // so no scan started.
        pass(3);
        assertNull(rv.getAdapter());
        assertEquals(4, circles(radar).size());

        shadowOf(m.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowChoreographer.setPaused(true); // else the sweep's frames move the clock 4 s within the tap
        click(start);
        assertFalse(start.isClickable());
        assertEquals(R.drawable.bg_bt_sm_on, shadowOf(start.getBackground()).getCreatedFromResId());
        assertEquals(5, circles(radar).size());
        // One second in there is still no list; after the second second, waitFor runs the looper
        // in real time until the scan's results have been applied.
        pass(1);
        assertNull(rv.getAdapter());
        pass(1);
        waitFor("the list", () -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<Integer> c = circles(radar);
        // Four rings, the sweep and one dot for each of the two hosts make seven circles.
        assertEquals(7, c.size());
        assertTrue(c.contains(Color.RED) && c.contains(Color.GREEN));
        int[] dy = {0};
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int x, int y) {
                dy[0] += y;
            }
        });
        // Over four seconds the list scrolls by itself, so the summed dy must be positive.
        pass(4);
        assertTrue(dy[0] > 0);
        assertTrue(texts(rv).containsAll(Arrays.asList("10.213.0.21", "28:6c:07:12:34:56", "10.213.0.37", "02:00:0a:d5:00:25")));
        // Nothing has been started while the list is shown; one more second then opens
        // ResultActivity.
        assertNull(next());
        pass(1);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), i.getComponent().getClassName());
        List<TerminalBean> data = (List<TerminalBean>) i.getSerializableExtra("data");
        // The beans are keyed by IP so the checks do not depend on the order of the list.
        Map<String, TerminalBean> d = new HashMap<>();
        for (TerminalBean b : data) {
            d.put(b.getIp(), b);
        }
        assertEquals(2, data.size());
        assertTrue(d.get("10.213.0.21").getName().startsWith("Xiaomi"));
        assertFalse(d.get("10.213.0.21").isIscolor());
        assertTrue(d.get("10.213.0.37").isIscolor());
        assertTrue(start.isClickable());

        // The connectivity broadcast resets the radar to its four rings and stops the auto-scroll,
        // so dy stays unchanged over the next two seconds.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pass(1); // Robolectric hands the broadcast over once time moves
        assertEquals(4, circles(radar).size());
        int at = dy[0];
        pass(2);
        assertEquals(at, dy[0]);
        // a new scan after the change shows the network once, not on top of the old scan
        RecyclerView.Adapter<?> old = rv.getAdapter();
        click(start);
        pass(2);
        waitFor("the new list", () -> rv.getAdapter() != old);
        // Two items, not four, means the old scan's entries were dropped before the new ones were
        // added.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** Takes the phone's addresses off (op "del") or puts them back, mobile data first ("add"). */
    private static void addresses(String op) throws Exception {
        // ip changes the host's real interfaces, so a zero exit status is asserted for each step;
        // this works only inside the test network that reset checks for.
        for (String[] a : new String[][] {{"10.214.0.100/24", "rmnet_data0"}, {"10.213.0.100/24", "wlan0"}}) {
            assertEquals(0, new ProcessBuilder("ip", "addr", op, a[0], "dev", a[1]).inheritIO().start().waitFor());
        }
    }

    @Test
    public void aPhoneWithNoAddressFindsNoDevice() throws Exception {
        server();
        reset();
        signIn("13900082212", "pw");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.ip_lv);
        shadowOf(m.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowChoreographer.setPaused(true);
        addresses("del");
        try {
            click(m.findViewById(R.id.tv_start));
            pass(2);
            waitFor("the list", () -> rv.getAdapter() != null);
            // With no address, the scan still ends with an empty list, and five seconds later it
            // still opens ResultActivity with an empty "data" list.
            assertEquals(0, rv.getAdapter().getItemCount());
            pass(5);
            Intent i = shadowOf(app()).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), i.getComponent().getClassName());
            assertTrue(((List<?>) i.getSerializableExtra("data")).isEmpty());
        } finally {
            addresses("add");
        }
    }
}
