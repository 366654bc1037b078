/*
 * Exercises the order payment screen against the test server for each way to pay: balance, WeChat
 * and Alipay, with and without a coupon. Each test starts from the same logged-in user with a
 * balance of 100 and unpaid order 7 costing 60. Afterwards it reads the server's stored rows to
 * see what the requests changed. The pay switches on WXAPIFactory and PayTask are static, so they
 * are reset after every test. The last test goes through both order detail screens, leaves the
 * payment screen unpaid and waits for the server to turn those orders into cash orders.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfoTG;
import com.telsano.rrjiazheng.main.MainActivityA;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OlinePayTest extends ServerTest {

    static final String USER = "13800000001";
    /**
     * These are the row maps returned by server.db.insert; the tests read them after requests, so
     * they show what the server wrote, such as the new balance.
     */
    Map<String, Object> user;
    Map<String, Object> order;

    /** A logged-in user with an unpaid online order as addReceipts.action stores it. */
    @Before
    public void loggedInUserWithUnpaidOrder() {
        user = server.db.insert("users", "userid", USER, "password", "secret", "balance", "100");
        // paymentType O with status 1 is the unpaid online state each test starts from; the
        // asserts expect status 2 once the order is paid.
        order = server.db.insert("receipts", "id", 7, "userid", USER, "shippingCost", "60", "paymentType", "O",
                "status", "1", "time", "2026-12-12 20:00:00", "type", "B");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", USER)
                .putString("password", "secret").putString("City", "北京市").commit();
    }

    @After
    public void unpaidAgain() {
        // Without this reset, a test that turned on a paid answer would leave it on for the tests
        // after it.
        WXAPIFactory.answerPaidForTest(false);
        PayTask.answerPaidForTest(false);
    }

    /** OlinePay as the order screens open it, once the balance has loaded. */
    OlinePay open() {
        // reward 60.0 matches the order's shippingCost of 60, the price from which the balance,
        // coupon and fen figures below are worked out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OlinePay.class).putExtra("biaoji", "B")
                .putExtra("id", 7).putExtra("reward", 60.0).putExtra("time", "2026-12-12 20:00:00");
        OlinePay pay = Robolectric.buildActivity(OlinePay.class, intent).setup().get();
        // The progress dialog stays up while the balance loads, so balance figures are read only
        // after it closes.
        waitFor(() -> !pay.progressDialog.isShowing());
        return pay;
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balancePaymentMarksOrderPaidAndLowersBalance() {
        OlinePay pay = open();
        assertEquals("100.0", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());

        pay.findViewById(R.id.bt_submit).performClick();

        assertEquals(MainActivityA.class.getName(), waitForNextActivity(pay).getComponent().getClassName());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // 100 - 60 leaves 40, stored as a string in the users row.
        assertEquals("40", user.get("balance"));
        assertEquals("2", order.get("status"));
    }

    @Test
    public void tooLittleBalanceIsRefusedBeforeAnyRequest() {
        // 59.9 is below the price of 60, so the screen refuses before any request and the order
        // stays at status 1.
        user.put("balance", "59.9");
        OlinePay pay = open();

        pay.findViewById(R.id.bt_submit).performClick();

        assertEquals("余额不足,请点击我的->我的余额充值", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.get("status"));
    }

    @Test
    public void serverRefusesWhenTheBalanceIsShortByThen() {
        OlinePay pay = open();
        // The balance is lowered after the screen has loaded 100, so the local check passes and
        // only the server can refuse.
        user.put("balance", "10");

        pay.findViewById(R.id.bt_submit).performClick();

        waitForToast("发布失败,请进入我的订单查看状态！");
        // A refused payment leaves both the balance and the order as they were.
        assertEquals("10", user.get("balance"));
        assertEquals("1", order.get("status"));
    }

    @Test
    public void couponCountShowsAndPickedCouponLowersThePrice() {
        Map<String, Object> coupon = server.db.insert("coupons", "id", 3, "userid", USER, "money", "5", "status", "N");
        OlinePay pay = open();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_youhuiquan).getVisibility());
        // The count comes from the one coupons row with status N inserted above.
        assertEquals("有1张可用", ((TextView) pay.findViewById(R.id.tv_youhuiquanjine)).getText().toString());

        pay.findViewById(R.id.rl_youhuiquan).performClick();
        Intent picker = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("com.telsano.rrjiazheng.activity.mine.MineYouHuiQuanA", picker.getComponent().getClassName());
        shadowOf(pay).receiveResult(picker, 1, new Intent().putExtra("money", 8.0));
        // 60 - 8 = 52.
        assertEquals("实付金额为:52.0元", ShadowToast.getTextOfLatestToast());
        // the user picks again: this coupon's discount replaces the first one's
        pay.findViewById(R.id.rl_youhuiquan).performClick();
        picker = shadowOf(pay).getNextStartedActivityForResult().intent;
        coupon.put("status", "Y");
        coupon.put("orderid", "7");
        shadowOf(pay).receiveResult(picker, 1, new Intent().putExtra("money", 5.0));
        // 55 is 60 - 5; adding up both discounts would have given 47.
        assertEquals("实付金额为:55.0元", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.bt_submit).performClick();

        waitForToast("发布成功！");
        // 100 - 55 = 45 remains in the balance.
        assertEquals("45", user.get("balance"));
    }

    @Test
    public void wechatWithoutWeChatEndsUnpaid() {
        OlinePay pay = open();
        pay.findViewById(R.id.rl_weixin).performClick();

        pay.findViewById(R.id.bt_submit).performClick();

        // The reset switch reports no WeChat, so no prepay row is made and the order stays unpaid.
        assertEquals("您的手机暂不支持微信支付!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.get("status"));
        assertTrue(server.db.table("prepays").isEmpty());
    }

    @Test
    public void wechatPresentGetsThePrepayOrderInFen() {
        WXAPIFactory.answerPaidForTest(true);
        OlinePay pay = open();
        pay.findViewById(R.id.rl_weixin).performClick();

        pay.findViewById(R.id.bt_submit).performClick();

        waitFor(() -> !server.db.table("prepays").isEmpty());
        // The WeChat amount is sent in fen: 60 yuan × 100 = 6000.
        assertEquals("6000", server.db.table("prepays").get(0).get("totalFee"));
        assertEquals(USER, server.db.table("prepays").get(0).get("userid"));
    }

    @Test
    public void alipayEndsUnpaid() {
        OlinePay pay = open();
        pay.findViewById(R.id.rl_zhifubao).performClick();

        pay.findViewById(R.id.bt_submit).performClick();

        // The order info reached the server, as the alipayOrders row for id 7 shows, but PayTask
        // answered unpaid, so the screen shows the failure toast and finishes.
        waitForToast("操作失败!");
        assertTrue(pay.isFinishing());
        assertEquals("7", server.db.table("alipayOrders").get(0).get("id"));
        assertEquals("1", order.get("status"));
    }

    @Test
    public void alipayInfoRefusedByTheServerSaysSoAndStays() {
        OlinePay pay = open();
        pay.findViewById(R.id.rl_zhifubao).performClick();
        // Points the client's server base at the /down path of the test server; the test expects
        // the order info request to fail there, so the screen stays open after the toast.
        System.setProperty("jiaz.server", "http://127.0.0.1:" + server.port() + "/down");

        pay.findViewById(R.id.bt_submit).performClick();

        waitForToast("操作失败!");
        assertTrue(!pay.isFinishing());
        assertEquals("1", order.get("status"));
    }

    @Test
    public void alipayPaidGoesHome() {
        PayTask.answerPaidForTest(true);
        OlinePay pay = open();
        pay.findViewById(R.id.rl_zhifubao).performClick();

        pay.findViewById(R.id.bt_submit).performClick();

        assertEquals(MainActivityA.class.getName(), waitForNextActivity(pay).getComponent().getClassName());
        // A paid Alipay answer shows the success toast and opens MainActivityA.
        assertEquals("订单发布成功!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Issue 19: leaving OlinePay unpaid, as an order detail's 去付款 opens it, switches the nanny
     * order (B) and the cleaning order (R) to cash after the delay; a paid order stays.
     */
    @Test
    public void leavingUnpaidFromTheOrderDetailSwitchesTheOrdersToCashAfterAMinute() throws Exception {
        // jingwei holds two coordinate pairs split by '|'; the cleaning order is given the same
        // value.
        order.put("jingwei", "39.9,116.4|39.95,116.3");
        Map<String, Object> cleaning = server.db.insert("receipts", "id", 8, "userid", USER, "shippingCost", "30",
                "paymentType", "O", "status", "1", "time", "2026-12-12 21:00:00", "type", "R", "jingwei", order.get("jingwei"));
        Map<String, Object> paid = server.db.insert("receipts", "id", 9, "userid", USER, "shippingCost", "50",
                "paymentType", "O", "status", "2", "time", "2026-12-12 20:00:00", "type", "B");
        // the nanny order from 我的发单's detail (MineHelpMeBuyInfo), the cleaning order from MineHelpMeBuyInfoTG
        List<Map<String, Object>> unpaidOrders = List.of(order, cleaning);
        List<Class<? extends Activity>> details = List.of(MineHelpMeBuyInfo.class, MineHelpMeBuyInfoTG.class);
        // Index i pairs each unpaid order with the detail screen that opens it: order 7 with
        // MineHelpMeBuyInfo and order 8 with MineHelpMeBuyInfoTG.
        for (int i = 0; i < 2; i++) {
            Map<String, Object> unpaid = unpaidOrders.get(i);
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), details.get(i))
                    .putExtra("Id", (int) unpaid.get("id")).putExtra("userId", "").putExtra("what_from", "MineFaDanA");
            Activity screen = Robolectric.buildActivity(details.get(i), detail).setup().get();
            Button toPay = screen.findViewById(R.id.bt_single);
            // The button text is set only after the detail has loaded, so the test waits for it
            // before clicking.
            waitFor(() -> "去付款".equals(toPay.getText().toString()));
            toPay.performClick();
            // OlinePay is built from the intent the detail screen started, so it gets exactly the
            // extras the detail passes.
            OlinePay pay = Robolectric.buildActivity(OlinePay.class, waitForNextActivity(screen)).setup().get();
            waitFor(() -> !pay.progressDialog.isShowing());

            // The back icon asks for confirmation; the test presses the dialog's positive button
            // and then runs the queued main-thread work, so the toast and the start of the home
            // screen can be checked.
            pay.findViewById(R.id.iv_back).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("订单还未支付！已经帮您自动转换为现金支付订单！", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivityA.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
            // The switch to cash does not happen at once: right after leaving, the order still
            // reads O.
            assertEquals("O", unpaid.get("paymentType"));
        }
        // Polls every 500 ms for at most 75000 ms, which is the one-minute delay plus 15 seconds
        // of slack, until both orders read X.
        long end = System.currentTimeMillis() + 75000;
        while (!("X".equals(order.get("paymentType")) && "X".equals(cleaning.get("paymentType")))
                && System.currentTimeMillis() < end) {
            Thread.sleep(500);
        }
        for (Map<String, Object> unpaid : unpaidOrders) {
            assertEquals("X", unpaid.get("paymentType"));
            assertEquals("2", unpaid.get("status"));
        }
        // Order 9 was already paid (status 2), so its payment type must stay O.
        assertEquals("O", paid.get("paymentType"));
    }
}
