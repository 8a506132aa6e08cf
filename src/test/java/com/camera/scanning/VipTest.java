/*
 * Reaches OpeningVipActivity as a user would, through the user centre's membership row, and waits
 * until page 1's prices show. It then checks the three cards, Alipay failure and success, and
 * WeChat Pay finished through WXPayEntryActivity. It also checks the chain of dialogs shown on
 * each back tap. The isad value given to vip() decides how leaving ends. With "1", confirming
 * opens an interstitial whose close button finishes the page. With "0", confirming finishes it at
 * once.
 */
package com.camera.scanning;

import static com.camera.scanning.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.camera.scanning.activity.OpeningVipActivity;
import com.camera.scanning.activity.UserInfoActivity;
import com.camera.scanning.wxapi.WXPayEntryActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Membership purchase - cards, Alipay, WeChat Pay, the back offers and the exit ad. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Before
    public void up() throws Exception {
        server();
        reset();
    }

    /**
     * Gives the drawable resource a view's background was made from, which tells the selected card
     * (bg_card_ck) from the others (bg_card).
     */
    static int bg(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Copies the dialog's texts into a list, so dialogs can be checked with contains and
     * containsAll.
     */
    static ArrayList<String> texts(Dialog d) {
        return new ArrayList<>(AppDriver.texts(d.getWindow().getDecorView()));
    }

    /** Signed in, through the user centre's membership row, page 1 shown. */
    static OpeningVipActivity vip(String phone, String isad) throws Exception {
        Hawk.put("isad", isad);
        signIn(phone, "pw");
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor("account info", () -> text(u, R.id.userinfo_phone).equals(phone));
        click(u.findViewById(R.id.userinfo_kthy));
        OpeningVipActivity a = nextOf(OpeningVipActivity.class);
        waitFor("page 1", () -> text(a, R.id.vip_item_jg_yi).length() > 0);
        return a;
    }

    /** Back on the screen (the shown offer dismissed first, as the back key would): the next dialog. */
    static Dialog back(Activity a) throws Exception {
        // The shown dialog is dismissed first, then the back button is tapped. The wait passes
        // only for a dialog that is new and whose class is a subclass of Dialog, and returns that
        // one.
        Dialog old = dialog();
        old.onBackPressed();
        click(a.findViewById(R.id.back_iv));
        waitFor("dialog", () -> dialog() != old && dialog().getClass() != Dialog.class);
        return dialog();
    }

    @Test
    public void cardsAndAlipay() throws Exception {
        OpeningVipActivity a = vip("17700831101", "0");
        // Prices and original prices of the three cards, in order: month, quarter, year.
        assertEquals(Arrays.asList("¥19.90", "原价：¥29.90", "¥49.90", "原价：¥89.90", "¥99.90", "原价：¥199.90"),
                Arrays.asList(text(a, R.id.vip_item_jg_yi), text(a, R.id.vip_item_yj_yi), text(a, R.id.vip_item_jg_er),
                        text(a, R.id.vip_item_yj_er), text(a, R.id.vip_item_jg_san), text(a, R.id.vip_item_yj_san)));
        assertEquals("已选月度会员 ¥:19.90", text(a, R.id.yixuan));
        assertEquals(R.drawable.bg_card_ck, bg(a, R.id.one));
        click(a.findViewById(R.id.two));
        assertEquals("已选季度会员 ¥:49.90", text(a, R.id.yixuan));
        assertEquals(R.drawable.bg_card_ck, bg(a, R.id.two));
        assertEquals(R.drawable.bg_card, bg(a, R.id.one));
        click(a.findViewById(R.id.three));
        assertEquals("已选年度会员 ¥:99.90", text(a, R.id.yixuan));
        assertEquals(R.drawable.bg_card_ck, bg(a, R.id.three));
        assertEquals(R.drawable.bg_card, bg(a, R.id.two));

        // With no result set through PayTask.setNextResult, the first order fails and the page
        // stays open. Status 9000 then counts as paid and closes it.
        a.findViewById(R.id.ck_zhifubao).performClick();
        click(a.findViewById(R.id.kaitong));
        waitFor("unpaid", () -> "支付失败".equals(toast()));
        assertFalse(a.isFinishing());
        PayTask.setNextResult("9000");
        click(a.findViewById(R.id.kaitong));
        waitFor("paid", a::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void weChatPay() throws Exception {
        OpeningVipActivity a = vip("17700831102", "0");
        // No box is ticked, and the tap is confirmed by a broadcast whose action contains
        // ACTION_HANDLE_APP_REGISTER.
        click(a.findViewById(R.id.kaitong));
        waitFor("WeChat SDK request", () -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().contains("ACTION_HANDLE_APP_REGISTER")));
        assertFalse(a.isFinishing());
        // Plays WeChat's answer: a PayResp with errCode 0 given to the entry activity's onResp
        // finishes both it and the purchase page.
        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        w.onResp(resp);
        waitFor("wechat_pay_succeed", a::isFinishing);
        assertTrue(w.isFinishing());
    }

    @Test
    public void backOffersThenLeave() throws Exception {
        OpeningVipActivity a = vip("17700831103", "1");
        Dialog d = back(a);
        // The first back shows the quarter and year offers at their limited prices.
        assertTrue(texts(d).containsAll(Arrays.asList("￥39.90", "季度会员限时价", "￥79.90", "年度会员限时价")));
        d.findViewById(R.id.ck_zhifubao_dialog).performClick();
        // Ordering from the offer closes the dialog. With no Alipay result set, the order fails.
        click(d.findViewById(R.id.dialog_vip_wu));
        assertFalse(d.isShowing());
        waitFor("order from the offer", () -> "支付失败".equals(toast()));

        // The second back offer shows a single price, with the er card hidden.
        d = back(a);
        assertEquals(View.GONE, d.findViewById(R.id.er).getVisibility());
        assertTrue(texts(d).containsAll(Arrays.asList("￥59.90", "59.90元开通")));
        d = back(a);
        // The third back asks for confirmation. With isad "1", confirming opens an interstitial,
        // and the page stays open until its close button is tapped.
        assertTrue(texts(d).contains("确定后放弃开通"));
        click(d.findViewById(R.id.dialog_tv_qd));
        waitFor("interstitial", () -> texts(dialog()).contains("关闭"));
        assertFalse(a.isFinishing());
        ArrayList<View> close = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        click(close.get(0));
        waitFor("adovercp", a::isFinishing);

        // The same account again with isad "0": after the two offers, confirming finishes the page
        // at once, with no interstitial.
        a = vip("17700831103", "0");
        back(a);
        back(a);
        click(back(a).findViewById(R.id.dialog_tv_qd));
        assertTrue(a.isFinishing());
    }
}
