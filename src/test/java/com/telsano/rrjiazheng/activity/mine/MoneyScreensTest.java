/*
 * Drives the wallet screens against the test backend: withdrawing, recharging by two payment ways,
 * picking a coupon, listing points, and changing the login and withdrawal passwords. A @Before
 * step creates one user row with balance 100 and writes the same id, password and balance into the
 * "loading" preferences, where the screens look for the logged-in user. Each test fills fields
 * through open and type, taps submit and waits on a screen or backend condition. It then checks
 * the backend row and, where the screen keeps a copy, the preferences too.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: withdraw, coupons, points and both passwords. */
public class MoneyScreensTest extends ServerTest {

    /**
     * Row map of the logged-in user; tests read it after the screens act to see what the backend
     * wrote, and one test edits it to make the server's balance differ from the phone's.
     */
    private Map<String, Object> user;

    @Before
    public void loggedIn() {
        user = server.db.insert("users", "userid", "13800000001", "password", "secret", "balance", "100");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").putString("password", "secret").putString("balance", "100")
                .commit();
    }

    /**
     * setClass fills in the target, so callers can pass a bare Intent that carries only extras;
     * setup takes the activity through create, start and resume, so its views are ready.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills in amount, name and card number and submits. The caller decides what to wait for,
     * because success finishes the screen while a refusal only closes the loading dialog.
     */
    private MineTiXianA withdraw(String money) {
        MineTiXianA screen = open(MineTiXianA.class, new Intent());
        type(screen, R.id.et_money, money);
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_cardNumber, "6222000011112222");
        screen.findViewById(R.id.tv_submit).performClick();
        return screen;
    }

    @Test
    public void withdrawLowersTheBalance() {
        MineTiXianA screen = withdraw("30");
        waitFor(screen::isFinishing);
        // 100 minus 30 is stored as "70.0", not "70", so the new balance is written in double
        // form; the same value must also reach the preferences.
        assertEquals("70.0", user.get("balance"));
        assertEquals("70.0", RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0)
                .getString("balance", ""));
        assertEquals("6222000011112222", server.db.table("withdrawals").get(0).get("cardNumber"));
    }

    @Test
    public void withdrawPastTheBalanceIsRefused() {
        MineTiXianA typing = open(MineTiXianA.class, new Intent());
        // A lone point is kept as the start of a decimal amount. 150 exceeds the balance of 100
        // held in the preferences, so the field clears itself.
        type(typing, R.id.et_money, ".");
        assertEquals(".", ((EditText) typing.findViewById(R.id.et_money)).getText().toString());
        type(typing, R.id.et_money, "150");
        assertEquals("", ((EditText) typing.findViewById(R.id.et_money)).getText().toString());

        // a balance shown from an older login: the server still refuses
        user.put("balance", "20");
        // The preferences still say 100, so 50 passes the screen's own check and only the
        // backend's balance of 20 stops it.
        MineTiXianA screen = withdraw("50");
        // A refused withdrawal leaves the screen open, so the test waits for the loading dialog to
        // close rather than for the screen to finish.
        waitFor(() -> !screen.loadingDialog.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals("20", user.get("balance"));
        assertTrue(server.db.table("withdrawals").isEmpty());
    }

    /**
     * way is the view id of a payment option row. The helper waits until the coupon dialog shows
     * its message view, because that dialog appears only after the backend answers.
     */
    private MineChongZhiA recharge(int way, String money) {
        MineChongZhiA screen = open(MineChongZhiA.class, new Intent());
        type(screen, R.id.et_chongZhiCash, money);
        screen.findViewById(way).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_message) != null);
        return screen;
    }

    private static String couponDialogText() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_message)).getText()
                .toString();
    }

    @Test
    public void rechargeByAlipayRunsThroughItsStandInAndEndsUnpaid() {
        MineChongZhiA screen = recharge(R.id.ll_zhiFuBaoPay, "50");
        // 50 is below a hundred, so the dialog explains the rule instead of granting a coupon.
        assertEquals("充值大于一百元才能获取优惠券哦!", couponDialogText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_dialog_status).performClick();
        waitFor(screen::isFinishing);
        // Confirming the dialog takes the Alipay path, which records an order of type C; the
        // balance stays at 100 because no payment completes.
        assertEquals("C", server.db.table("alipayOrders").get(0).get("type"));
        assertEquals("100", user.get("balance"));
    }

    @Test
    public void rechargeByWechatEndsUnpaidAndABigOneGetsACoupon() {
        // 120 is over a hundred, so the backend grants this user a 10.0 coupon before any payment
        // starts.
        recharge(R.id.ll_weiXinPay, "120");
        assertEquals("恭喜您获取到10.0元优惠券", couponDialogText());
        assertEquals("13800000001", server.db.table("coupons").get(0).get("userid"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_dialog_status).performClick();
        // The WeChat path ends at a toast saying the phone cannot pay by WeChat, and the balance
        // is left untouched.
        waitFor(() -> "您的手机暂不支持微信支付!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", user.get("balance"));
    }

    @Test
    public void aPaymentThatCannotBePreparedClosesTheLoadingDialog() {
        // The finally block resets this switch to false, so later tests do not inherit the true
        // setting.
        WXAPIFactory.answerPaidForTest(true);
        try {
            MineChongZhiA alipay = recharge(R.id.ll_zhiFuBaoPay, "50");
            AlertDialog alipayCoupon = ShadowAlertDialog.getLatestAlertDialog();
            MineChongZhiA wechat = recharge(R.id.ll_weiXinPay, "50");
            AlertDialog wechatCoupon = ShadowAlertDialog.getLatestAlertDialog();
            // Both coupon dialogs are already open when the server stops. The payment preparation
            // that each confirm starts must then fail, and the test waits for both progress
            // dialogs to close instead of staying up.
            server.stop();
            alipayCoupon.findViewById(R.id.bt_dialog_status).performClick();
            wechatCoupon.findViewById(R.id.bt_dialog_status).performClick();
            waitFor(() -> !alipay.progressDialog.isShowing() && !wechat.progressDialog.isShowing());
        } finally {
            WXAPIFactory.answerPaidForTest(false);
        }
    }

    @Test
    public void pickedCouponIsUsedAndItsAmountReturned() {
        // Coupon 5 is unused (status N) and has orderid "null"; it belongs to the logged-in user,
        // so the list should show it.
        Map<String, Object> coupon = server.db.insert("coupons", "id", 5, "gettime", "2026-12-01", "status", "N",
                "userid", "13800000001", "discountid", 1, "city", "北京市", "type", "元优惠券", "orderid", "null",
                "money", 10.0);
        MineYouHuiQuanA screen = open(MineYouHuiQuanA.class, new Intent().putExtra("userid", "13800000001")
                .putExtra("type", "clickEnable").putExtra("orderid", 9).putExtra("orderType", "R"));
        ListView list = screen.findViewById(R.id.lv_youhuiquan);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // populateItems lays out the rows in Robolectric, so getChildAt returns real row views.
        shadowOf(list).populateItems();
        assertEquals("10.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        shadowOf(list).performItemClick(0);
        waitFor(screen::isFinishing);
        // Result code 1 and a money extra of 10.0 hand the discount back to the caller. The coupon
        // row is marked Y and tied to order 9, stored as the string "9" although the extra was an
        // int.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(10.0, shadowOf(screen).getResultIntent().getDoubleExtra("money", 0), 0);
        assertEquals("Y", coupon.get("status"));
        assertEquals("9", coupon.get("orderid"));
    }

    @Test
    public void pointsListShowsTheRecords() {
        server.db.insert("integral", "userid", "13800000001", "content", "注册奖励", "integral", "10", "time", "2026-12-01");
        // This record belongs to another user and must be left out, which the count of 1 below
        // checks.
        server.db.insert("integral", "userid", "13900000009", "content", "别人的", "integral", "5", "time", "2026-12-01");
        MineIntegralA screen = open(MineIntegralA.class, new Intent().putExtra("mineIntegral", "10"));
        ListView list = screen.findViewById(R.id.lv_integralInfo);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("注册奖励", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void loginPasswordIsChangedOnlyWithAMatchingConfirmation() {
        MineSetPasswordA screen = open(MineSetPasswordA.class, new Intent());
        type(screen, R.id.et_password, "newpass");
        // Mismatched entries are rejected on the screen itself, so the toast is asserted at once
        // with no wait.
        type(screen, R.id.et_confirmPassword, "other");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", user.get("password"));

        // & and + act as separators or spaces in form and query encoding if sent raw, so this
        // value checks that the password reaches the backend intact.
        type(screen, R.id.et_password, "new&pass+1");
        type(screen, R.id.et_confirmPassword, "new&pass+1");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("new&pass+1", user.get("password"));
        assertEquals("new&pass+1", RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0)
                .getString("password", ""));
    }

    @Test
    public void withdrawPasswordNeedsTheLoginPassword() {
        MineSetTXPasswordA screen = open(MineSetTXPasswordA.class, new Intent());
        type(screen, R.id.et_password, "wrong");
        type(screen, R.id.et_code, "1234");
        type(screen, R.id.et_txPassword, "888888");
        type(screen, R.id.et_confirmPassword, "888888");
        screen.findViewById(R.id.tv_submit).performClick();
        // result is set once the backend answers; with a wrong login password, no withdrawal
        // password is stored.
        waitFor(() -> screen.result != null);
        assertNull(user.get("tixianPassword"));

        type(screen, R.id.et_password, "secret");
        // Only the login password changes; the code and both new passwords typed earlier stay in
        // their fields.
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "888888".equals(user.get("tixianPassword")));
    }
}
