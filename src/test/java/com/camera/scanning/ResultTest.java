/*
 * Covers ResultActivity opened with the device list MainActivity would pass as "data". The screen
 * shows the total count and the flagged count, and the flagged count links to the knowledge page.
 * A member whose expiry is a day ahead can reveal the full list, where the router, the named
 * maker, the flagged device and the phone itself each get their own icon and name. A logged-out
 * user is sent to login, and after login a non-member is sent to OpeningVipActivity while the list
 * stays hidden.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.camera.scanning.activity.*;
import com.camera.scanning.bean.TerminalBean;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scan result, its counts, the member-only list and the knowledge link. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    static final String XM = "Xiaomi Communications Co Ltd";

    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    /** Opened as MainActivity opens it: the router, the Xiaomi device, one of no maker (flagged). */
    static ResultActivity open() {
        ArrayList<TerminalBean> l = new ArrayList<>();
        // Three hosts are passed: .1 with no maker, .21 named as Xiaomi, and .37 with no maker and
        // flagged, so the counts read three devices and one suspicious.
        for (String ip : new String[] {"1", "21", "37"}) {
            TerminalBean b = new TerminalBean();
            b.setIp("10.213.0." + ip);
            b.setName(ip.equals("21") ? XM : null);
            b.setIscolor(ip.equals("37"));
            l.add(b);
        }
        return Robolectric.buildActivity(ResultActivity.class,
                new Intent(app(), ResultActivity.class).putExtra("data", l)).setup().get();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void memberSeesListWithIcons() throws Exception {
        // The expiry is a millisecond time one day (86,400,000 ms) after now, so the account is a
        // member when the screen opens.
        server().seedMember("17700830601", "pw", System.currentTimeMillis() + 86400000L);
        signIn("17700830601", "pw");
        Activity a = open();
        View d = a.getWindow().getDecorView();
        assertEquals("共发现3个网路设备", text(d, R.id.tv_number));
        assertEquals("1台可疑", text(d, R.id.tv_number_red));
        click(a.findViewById(R.id.tv_number_red));
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("防拍知识", web.getStringExtra("title"));

        click(a.findViewById(R.id.tv_see));
        waitFor("list", () -> a.findViewById(R.id.rl_result).getVisibility() == View.VISIBLE);
        RecyclerView rv = a.findViewById(R.id.lv_result);
        // Rows follow the passed order, with a fourth row for the phone at the end: the three
        // passed devices plus the phone make four.
        assertEquals(4, rv.getAdapter().getItemCount());
        int[] icon = {R.mipmap.icon_router, R.mipmap.xiaomi, R.mipmap.icon_unknow, R.mipmap.icon_myphone};
        String[] name = {"我的路由", XM, "可疑设备", "我的手机"};
        for (int i = 0; i < 4; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            ImageView iv = row.findViewById(R.id.result_iv);
            assertEquals(icon[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
            assertEquals(name[i], text(row, R.id.result));
        }
        // The last row shows the phone's own address in the test network, the same one
        // AppDriver.reset requires.
        assertEquals("10.213.0.100", text(rv.getChildAt(3), R.id.result_ip));
    }

    @Test
    public void othersAreSentToLoginOrPurchase() throws Exception {
        ResultActivity a = open();
        click(a.findViewById(R.id.tv_see));
        // Logged out, the list button starts LoginActivity; signIn then logs in a fresh phone,
        // which has no membership.
        nextOf(LoginActivity.class);
        signIn("17700830602", "pw");
        click(a.findViewById(R.id.tv_see));
        OpeningVipActivity v = nextOf(OpeningVipActivity.class);
        // The purchase page counts as loaded once its first price text is non-empty; by then the
        // list must still be hidden.
        waitFor("page 1", () -> text(v.getWindow().getDecorView(), R.id.vip_item_jg_yi).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.rl_result).getVisibility());
    }
}
