/*
 * Tests accepting an order as a courier from the buy-order and send-order detail screens, along
 * with the backend's own refusals. Each test starts with a courier in status T, the poster
 * registered with status Z, and an open buy order (status 2, type B) from that poster. The courier
 * is logged in through the "loading" preferences. Screen checks refuse the poster's own order and
 * a non-courier with toasts, and direct OrderApi calls show the server refusing a non-courier and
 * a second accept. A final test follows the voice-note player through start, replacement, natural
 * end and activity destroy.
 */
package com.telsano.rrjiazheng.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Accepting an order from its detail screens, and the backend's refusals. */
public class OrderInfoAcceptTest extends ServerTest {

    private static final String COURIER = "13900000009";
    private Map<String, Object> order;

    @Before
    public void courierAndOrder() {
        server.db.insert("couriers", "userid", COURIER, "status", "T");
        server.db.insert("couriers", "userid", "13800000001", "status", "Z");
        // nextId gives a fresh order id. The row map is kept so that assertions can read status
        // and receiveUserid as the backend updates them.
        order = server.db.insert("receipts", "id", server.db.nextId(), "status", "2", "userid", "13800000001", "type", "B",
                "itemName", "水果", "shippingCost", "15");
        loginAs(COURIER, "T");
    }

    /**
     * The status key holds the courier status that the screens check before accepting: in these
     * tests T lets the accept go ahead and N is refused.
     */
    private static void loginAs(String userid, String courierStatus) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE).edit()
                .putString("userid", userid).putString("status", courierStatus).commit();
    }

    /**
     * posterId goes into the UserId extra, which identifies the order's poster to the screen.
     */
    private HelpBuyOrdersInfoA openBuyOrder(String posterId) {
        Intent intent = new Intent().putExtra("id", String.valueOf(order.get("id"))).putExtra("itemName", "水果")
                .putExtra("shippingCost", "15").putExtra("UserId", posterId);
        return Robolectric.buildActivity(HelpBuyOrdersInfoA.class, intent).setup().get();
    }

    @Test
    public void courierAcceptsAnOrderAndItIsTakenByThem() {
        HelpBuyOrdersInfoA info = openBuyOrder("13800000001");
        assertEquals("水果", ((android.widget.TextView) info.findViewById(R.id.tv_itemName)).getText().toString());

        info.findViewById(R.id.tv_jieDan).performClick();
        // A successful accept moves the order from status 2 to status 3 and records the courier as
        // its receiver.
        waitFor(() -> "3".equals(order.get("status")));
        assertEquals(COURIER, order.get("receiveUserid"));
    }

    @Test
    public void ownOrderIsRefusedOnScreenAndByTheServer() {
        // The row and the UserId extra both make the courier the poster, so the refusal can come
        // from the screen or the backend; either way no receiver is set.
        order.put("userid", COURIER);
        HelpBuyOrdersInfoA info = openBuyOrder(COURIER);
        info.findViewById(R.id.tv_jieDan).performClick();

        waitFor(() -> "您不能接自己的单！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order.get("receiveUserid"));
    }

    @Test
    public void nonCourierIsRefusedOnScreen() {
        // N is not a courier status, so the screen refuses at once and the toast is checked
        // without waiting.
        loginAs("13800000002", "N");
        openBuyOrder("13800000001").findViewById(R.id.tv_jieDan).performClick();

        assertEquals("由于您目前还不是自由跑腿人，所以暂时不能接单！", ShadowToast.getTextOfLatestToast());
        assertNull(order.get("receiveUserid"));
    }

    @Test
    public void courierWhoseStatusIsCheckedByALoginFirstAcceptsWithoutTheScreenWaitingForIt() {
        // The backend holds password 654321 while the phone keeps 123456. With status S in the
        // preferences, the screen first checks the courier status through a login.
        Map<String, Object> user = server.db.insert("users", "userid", COURIER, "password", "654321", "location", "Y");
        loginAs(COURIER, "S");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE).edit()
                .putString("password", "123456").commit();
        HelpBuyOrdersInfoA info = openBuyOrder("13800000001");

        // the password was changed on another phone, so the login is refused
        info.findViewById(R.id.tv_jieDan).performClick();
        // The refused login leaves the user unconfirmed as a courier, so the screen shows the
        // non-courier toast.
        waitFor(() -> "由于您目前还不是自由跑腿人，所以暂时不能接单！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order.get("receiveUserid"));

        // With matching passwords the next login succeeds.
        user.put("password", "123456");
        synchronized (server.db) {
            // the backend is busy: the tap returns before it answers the login
            info.findViewById(R.id.tv_jieDan).performClick();
        }
        // The accept still completes once the lock is released, with no further tap.
        waitFor(() -> "3".equals(order.get("status")));
        assertEquals(COURIER, order.get("receiveUserid"));
    }

    @Test
    public void serverRefusesNonCourierAndASecondAccept() {
        // Calls the API directly, bypassing the screens, to check the server's own rules.
        String id = String.valueOf(order.get("id"));
        loginAs("13800000001", "T");
        // F means refused here: the poster has T on the phone but is Z in the couriers table.
        assertEquals("F", OrderApi.fetchSingleRelation(RuntimeEnvironment.getApplication(), id).getCode());
        assertNull(order.get("receiveUserid"));

        loginAs(COURIER, "T");
        // The courier gets S. A second courier's buy accept on the same order then gets F, and the
        // receiver stays the first courier.
        assertEquals("S", OrderApi.fetchSingleRelation(RuntimeEnvironment.getApplication(), id).getCode());
        server.db.insert("couriers", "userid", "13900000008", "status", "T");
        loginAs("13900000008", "T");
        assertEquals("F", OrderApi.fetchBuyRelation(RuntimeEnvironment.getApplication(), id, "").getCode());
        assertEquals(COURIER, order.get("receiveUserid"));
    }
    @Test
    public void sendOrderAcceptByNonCourierIsRefused() {
        loginAs("13800000002", "N");
        // "null" as the voice extra means there is no voice note; paymentType Z should read 立即付款.
        HelpSendOrderInfoA info = openSendOrder("null").get();
        assertEquals("立即付款", ((android.widget.TextView) info.findViewById(R.id.tv_paymentType)).getText().toString());

        info.findViewById(R.id.tv_jiedan).performClick();
        // The send screen words its non-courier refusal differently from the buy screen.
        waitFor(() -> "你不是自由跑腿人了，无法接单！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order.get("receiveUserid"));
    }

    private ActivityController<HelpSendOrderInfoA> openSendOrder(String voice) {
        Intent intent = new Intent().putExtra("id", String.valueOf(order.get("id"))).putExtra("paymentType", "Z")
                .putExtra("VoiceExplain", voice).putExtra("UserId", "13800000001").putExtra("flag", "jiePaiSong")
                .putExtra("jingWei", "39.95,116.45|39.99,116.5");
        return Robolectric.buildActivity(HelpSendOrderInfoA.class, intent).setup();
    }

    @Test
    public void sendOrderVoiceNotePlaysOneAtATimeAndIsReleased() {
        Context app = RuntimeEnvironment.getApplication();
        // Registers a 2000 ms media entry for the URL built from the local server and the voice
        // path, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("http://127.0.0.1:" + server.port() + "/media/voice/9.amr")),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<ShadowMediaPlayer> player = new ArrayList<ShadowMediaPlayer>();
        // Collects each MediaPlayer's shadow in creation order, so indexes 0, 1 and 2 are the
        // first, second and third plays.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.add(shadow));
        ActivityController<HelpSendOrderInfoA> screen = openSendOrder("voice/9.amr");
        View play = screen.get().findViewById(R.id.bt_bofang);

        play.performClick();
        waitFor(() -> player.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // A second tap while the note is playing creates a new player and ends the first, so only
        // one note plays at a time.
        play.performClick();
        waitFor(() -> player.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.END, player.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // the 2 s note ends
        // Once its full 2000 ms have run, the second player has been released.
        assertEquals(ShadowMediaPlayer.State.END, player.get(1).getState());
        play.performClick();
        waitFor(() -> player.get(2).getState() == ShadowMediaPlayer.State.STARTED);
        // Destroying the activity must release a player that is still playing.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.get(2).getState());
    }
}
