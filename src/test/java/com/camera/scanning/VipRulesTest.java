/*
 * Builds OpeningVipActivity directly, not through the user centre. open() stores a UserInfoBean
 * holding only a nickName and sets isad to "0" before setup(). The first test orders with no
 * product loaded. The second signs in so page 1 loads, then checks the channel boxes, the pending
 * Alipay status and picking a card after the back offer.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.camera.scanning.activity.LoginActivity;
import com.camera.scanning.activity.OpeningVipActivity;
import com.camera.scanning.bean.UserInfoBean;
import com.camera.scanning.dialog.NewVipDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Membership purchase rules: paying()'s refusal, Alipay's pending status, channels, cards after an offer. */
@RunWith(RobolectricTestRunner.class)
public class VipRulesTest {
    OpeningVipActivity a;

    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    /**
     * Reads from the activity last built by open(), so it needs open() to have run.
     */
    String t(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void open() {
        Hawk.put("userinfo", new Gson().fromJson("{\"nickName\":\"n\"}", UserInfoBean.class));
        Hawk.put("isad", "0");
        a = Robolectric.buildActivity(OpeningVipActivity.class).setup().get();
    }

    /** Both boxes of a pair: ticking one clears the other, both ways. */
    static void exclusive(CheckBox w, CheckBox z) {
        // The z click comes first so that the w click that follows proves the clearing in the
        // other direction.
        z.performClick();
        assertTrue(z.isChecked() && !w.isChecked());
        w.performClick();
        assertTrue(w.isChecked() && !z.isChecked());
    }

    @Test
    public void noProductNoOrder() throws Exception {
        open();
        // With nobody signed in, the page starts LoginActivity, and nextOf takes that screen
        // before the order button is tapped.
        nextOf(LoginActivity.class);
        click(a.findViewById(R.id.kaitong));
        // No product page has loaded, so no package is selected and the order is refused with a
        // toast.
        assertEquals("请选择开通套餐", toast());
    }

    @Test
    public void channelsPendingAndCardsAfterOffer() throws Exception {
        signIn("17700831201", "pw");
        open();
        waitFor("page 1", () -> t(R.id.vip_item_jg_yi).length() > 0);
        CheckBox w = a.findViewById(R.id.ck_weixin);
        CheckBox z = a.findViewById(R.id.ck_zhifubao);
        exclusive(w, z);
        z.performClick();
        // The next Alipay result is status 8000, which the page reports as pending, not as success
        // or failure.
        PayTask.setNextResult("8000");
        click(a.findViewById(R.id.kaitong));
        waitFor("pending", () -> "支付结果确认中".equals(toast()));

        click(a.findViewById(R.id.back_iv));
        waitFor("offer", () -> dialog() instanceof NewVipDialog);
        Dialog d = dialog();
        exclusive(d.findViewById(R.id.ck_weixin_dialog), d.findViewById(R.id.ck_zhifubao_dialog));
        // Dismisses the offer as the back key would, so the month card on the page can be tapped.
        d.onBackPressed();
        click(a.findViewById(R.id.one));
        assertEquals("已选月度会员 ¥:19.90", t(R.id.yixuan));
    }
}
