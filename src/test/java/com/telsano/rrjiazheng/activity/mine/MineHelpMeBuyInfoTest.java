/*
 * Tests the order detail screen in two roles: the poster of a finished order, who may rate the
 * courier once, and the courier of an accepted order, who confirms it done. order() seeds the
 * courier and a receipt with the given status and returns the row map, which tests extend or watch
 * for status changes. open() sets the logged-in id and a location, then waits until the courier's
 * name appears, which marks the first load.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class MineHelpMeBuyInfoTest extends ServerTest {

    private Map<String, Object> order(String status) {
        // The courier's user row supplies the name and phone shown in the courier section.
        server.db.insert("users", "userid", "13900000002", "name", "王师傅", "phone", "13900000002");
        return server.db.insert("receipts", "id", 5, "userid", "13800000001", "type", "R", "status", status,
                "shipper", "张三", "shipperPhone", "13800000001", "deliveryPlace", "朝阳路1号", "consignee", "李四",
                "consigneePhone", "13700000003", "receivingLand", "海淀路2号", "shippingCost", "30.0", "paymentType", "O",
                "jingwei", "39.9,116.4|39.95,116.3", "receiveUserid", "13900000002", "itemName", "文件");
    }

    /** Opened as the list and message screens open it: the order id, the courier and where from. */
    private MineHelpMeBuyInfo open(String user, String whatFrom) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", user)
                .putString("location", "39.91,116.41").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineHelpMeBuyInfo.class)
                .putExtra("Id", 5).putExtra("userId", "13900000002").putExtra("what_from", whatFrom);
        MineHelpMeBuyInfo screen = Robolectric.buildActivity(MineHelpMeBuyInfo.class, intent).setup().get();
        TextView courier = screen.findViewById(R.id.tv_jdr_name);
        waitFor(() -> courier.getText().length() > 0);
        return screen;
    }

    private String text(MineHelpMeBuyInfo screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsTheOrderAndItsCourier() {
        // Status 4 is a finished order; seen by its poster, the left button must offer
        // pay-and-rate and be enabled.
        order("4");
        MineHelpMeBuyInfo screen = open("13800000001", "MineFaDanA");

        assertEquals("张三", text(screen, R.id.tv_order_sendpeople));
        assertEquals("朝阳路1号", text(screen, R.id.tv_order_fahuodi));
        assertEquals("李四", text(screen, R.id.tv_shouhuoren));
        assertEquals("海淀路2号", text(screen, R.id.tv_shouhuodi));
        assertEquals("文件", text(screen, R.id.tv_order_itemname));
        assertEquals("30.0元", text(screen, R.id.tv_zongfeiyong));
        assertEquals(" (在线支付)", text(screen, R.id.tv_paymentType));
        // Id 5 is shown padded to three digits.
        assertEquals("005", text(screen, R.id.tv_dingdan));
        assertEquals("王师傅", text(screen, R.id.tv_jdr_name));
        assertEquals("13900000002", text(screen, R.id.tv_jdr_phone));
        // The distance arrives later than the other fields, so it is waited for separately.
        waitFor(() -> text(screen, R.id.tv_fa_shou).endsWith("千米")); // the route distance to the sender
        Button rate = screen.findViewById(R.id.bt_double_left);
        assertEquals("确认付款且评价", rate.getText().toString());
        assertTrue(rate.isEnabled());

        screen.findViewById(R.id.ll_mingpian).performClick();
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(KuaiDiRen_Information.class.getName(), card.getComponent().getClassName());
        // The card opens for the courier's id, not the poster's.
        assertEquals("13900000002", card.getStringExtra("userId"));
    }

    @Test
    public void ratingOpensTheRatingPageForTheCourier() {
        order("4");
        MineHelpMeBuyInfo screen = open("13800000001", "MineFaDanA");

        screen.findViewById(R.id.bt_double_left).performClick();
        Intent rating = waitForNextActivity(screen);

        assertEquals(Pingjia.class.getName(), rating.getComponent().getClassName());
        // The rating page gets the order type R in biaoji, the order id, and both parties' ids.
        assertEquals("R", rating.getStringExtra("biaoji"));
        assertEquals(5, rating.getIntExtra("id", 0));
        assertEquals("13800000001", rating.getStringExtra("fadanren"));
        assertEquals("13900000002", rating.getStringExtra("jiedanren"));
    }

    @Test
    public void aRatedOrderCannotBeRatedAgain() {
        // Setting fpingjia on the row marks the order as rated, so the rating button must be
        // disabled.
        order("4").put("fpingjia", 9);
        MineHelpMeBuyInfo screen = open("13800000001", "MineFaDanA");
        assertFalse(screen.findViewById(R.id.bt_double_left).isEnabled());
    }

    @Test
    public void courierConfirmsTheOrderDone() {
        Map<String, Object> order = order("3");
        MineHelpMeBuyInfo screen = open("13900000002", "MineJiedan");
        Button single = screen.findViewById(R.id.bt_single);
        assertEquals("确认完成", single.getText().toString());

        single.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row map is watched directly: the backend setting it to 4 is the success signal, and
        // then the loading dialog must close.
        waitFor(() -> "4".equals(order.get("status")));
        waitFor(() -> !screen.loadingDialog.isShowing());
    }

    @Test
    public void aConfirmThatCannotReachTheServerClosesTheLoadingDialog() {
        Map<String, Object> order = order("3");
        MineHelpMeBuyInfo screen = open("13900000002", "MineJiedan");
        // The server stops only after the order has loaded, so only the confirm request fails.
        server.stop();

        screen.findViewById(R.id.bt_single).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work on the main looper before waiting for the dialog to close.
        ShadowLooper.idleMainLooper();
        waitFor(() -> !screen.loadingDialog.isShowing());
        // No request reached the backend, so the status stays 3.
        assertEquals("3", order.get("status"));
    }
}
