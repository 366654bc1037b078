/*
 * Tests SendRTS, a service that keeps a push connection to the test server for the saved userid.
 * When another user's receipt is inserted, a notification appears whose intent opens
 * OrderInfoActivity with the order summary and a button to the order's detail. A second test
 * closes the server's end of the connection and expects the service to reconnect and still notify.
 * The last test builds OrderInfoActivity from a raw "2|text|user|id" message to check a non-order
 * message.
 */
package com.telsano.rrjiazheng.service.monitorOrder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.message.OrderInfoActivity;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.main.WelcomeA;
import com.telsano.rrjiazheng.service.user.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class SendRTSTest extends ServerTest {

    private static String text(OrderInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderPostedByAnotherUserArrivesAsANotificationThatOpensIt() {
        Context app = RuntimeEnvironment.getApplication();
        UserApi.saveSetting(app, "userid", "13700000005");
        Robolectric.buildService(SendRTS.class).create();
        // Waits until the server lists this userid in push.clients before inserting, so the order
        // is posted to a live connection.
        waitFor(() -> server.push.clients.containsKey("13700000005"));
        // The insert holds server.db's lock so it doesn't interleave with other code that
        // synchronises on the same object.
        synchronized (server.db) {
            server.db.insert("receipts", "id", 41, "userid", "13600000006", "itemName", "冰箱", "deliveryPlace", "人民路1号",
                    "receivingLand", "解放路9号", "shippingCost", "30", "pickupTime", "2026-12-13 09:00");
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, open).setup().get();

        // The summary joins item, pickup place 到 drop place, and cost with 元; pickupTime goes to
        // tv_info2.
        assertEquals("新订单：冰箱，人民路1号 到 解放路9号，运费30元，", text(info, R.id.tv_info));
        assertEquals("2026-12-13 09:00", text(info, R.id.tv_info2));
        info.findViewById(R.id.bt_startInfo).performClick();
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(MineHelpMeBuyInfo.class.getName(), detail.getComponent().getClassName());
        // The detail gets the order id as an int under "Id" and the poster under "userId".
        assertEquals(41, detail.getIntExtra("Id", 0));
        assertEquals("13600000006", detail.getStringExtra("userId"));
    }

    @Test
    public void afterTheConnectionDropsTheServiceConnectsAgainAndOrdersStillArrive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserApi.saveSetting(app, "userid", "13700000005");
        ServiceController<SendRTS> service = Robolectric.buildService(SendRTS.class).create();
        waitFor(() -> server.push.clients.containsKey("13700000005"));
        // Removes the client from the map and closes it, so only a new connection can put the
        // userid back.
        server.push.clients.remove("13700000005").close();

        waitFor(() -> server.push.clients.containsKey("13700000005"));
        synchronized (server.db) {
            // This receipt has only id, poster and item name, yet it must still raise a
            // notification.
            server.db.insert("receipts", "id", 42, "userid", "13600000006", "itemName", "沙发");
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        service.destroy();
    }

    @Test
    public void anotherMessageTypeOffersToOpenTheApp() {
        // The message splits on "|" into type 2, the text, the poster's phone and order id 41;
        // type 2 is not a new-order message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("message", "2|您的订单已被接单，接取时间为:2026-12-13 10:00|13600000006|41");
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();

        // For this type the detail button is GONE, and bt_click starts WelcomeA instead.
        assertEquals(View.GONE, info.findViewById(R.id.bt_startInfo).getVisibility());
        info.findViewById(R.id.bt_click).performClick();
        assertEquals(WelcomeA.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        intent.putExtra("message", "2|您的订单已被取消|13600000006|41");
        OrderInfoActivity cancelled = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The text part of the message shows as-is in tv_info.
        assertEquals("您的订单已被取消", text(cancelled, R.id.tv_info));
    }
}
