/*
 * Tests ReleaseOrderInfoA's voice playback through Robolectric's media-player shadows, and the
 * cancel flow it hands to CancelOrderA. Rows are inserted straight into the test server's tables.
 * The cancel is checked by reading the same row map after the server has handled it. The second
 * test drives CancelOrderA alone, first with an empty reason and then with an id that has no row
 * on the server.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.main.MainActivityA;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ReleaseOrderInfoATest extends ServerTest {

    private static CancelOrderA cancelScreen(Intent intent) {
        return Robolectric.buildActivity(CancelOrderA.class, intent).setup().get();
    }

    private static void submitReason(CancelOrderA cancel, String reason) {
        ((EditText) cancel.findViewById(R.id.et_cancelReason)).setText(reason);
        cancel.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void orderInfoPlaysTheVoiceNoteAndTheOrderIsCancelledWithAReason() {
        // insert returns the row, and the assertions at the end read the status and reason that
        // the cancel writes into it.
        Map<String, Object> order = server.db.insert("receipts", "id", 7, "status", "1");
        // The intent carries only the relative path "voice/7.amr"; the file row is served under
        // /jiaz/.
        server.db.insert("files", "path", "/jiaz/voice/7.amr", "type", "audio/amr", "data", new byte[] {1, 2});
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReleaseOrderInfoA.class).putExtra("id", "7").putExtra("itemName", "书架")
                .putExtra("paymentType", "X").putExtra("shippingCost", "260").putExtra("vehicle", "小货车")
                .putExtra("VoiceExplain", "voice/7.amr");
        String voiceUrl = "http://127.0.0.1:" + server.port() + "/jiaz/voice/7.amr";
        // ShadowMediaPlayer plays only sources with registered media info; this one is 2000 ms
        // long and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(voiceUrl)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<ShadowMediaPlayer> player = new ArrayList<ShadowMediaPlayer>();
        // Each new player's shadow is recorded in creation order, so indexes 0, 1 and 2 belong to
        // the first, second and third tap.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.add(shadow));

        // The controller is kept so the screen can be destroyed at the end while a note is still
        // playing.
        ActivityController<ReleaseOrderInfoA> screen = Robolectric.buildActivity(ReleaseOrderInfoA.class, intent).setup();
        ReleaseOrderInfoA info = screen.get();
        assertEquals("书架", ((TextView) info.findViewById(R.id.tv_itemName)).getText().toString());
        info.findViewById(R.id.bt_bofang).performClick();
        waitFor(() -> player.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // a second tap plays the note anew: the first player is released, not left playing over it
        info.findViewById(R.id.bt_bofang).performClick();
        waitFor(() -> player.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.END, player.get(0).getState());
        // Idling for the note's 2000 ms duration lets the second player run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // the 2 s note ends
        assertEquals(ShadowMediaPlayer.State.END, player.get(1).getState());
        info.findViewById(R.id.bt_bofang).performClick(); // and leaving the screen stops a note still playing
        waitFor(() -> player.get(2).getState() == ShadowMediaPlayer.State.STARTED);

        info.findViewById(R.id.tv_cancel).performClick();
        Intent toCancel = shadowOf(info).getNextStartedActivity();
        // The id goes on to the cancel screen as an int, though it arrived as the string "7".
        assertEquals(7, toCancel.getIntExtra("id", 0));
        CancelOrderA cancel = cancelScreen(toCancel);
        submitReason(cancel, "不需要了");
        assertEquals(MainActivityA.class.getName(), waitForNextActivity(cancel).getComponent().getClassName());
        // The server changed the row's status from "1" to "6" and stored the reason under
        // "cancel".
        assertEquals("6", order.get("status"));
        assertEquals("不需要了", order.get("cancel"));
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.get(2).getState());
    }

    @Test
    public void anEmptyReasonIsRefusedAndAnOrderTheServerLacksFailsToCancel() {
        // No row with id 8 exists on the server.
        CancelOrderA cancel = cancelScreen(new Intent().putExtra("id", 8).putExtra("what_from", "MineHelpMeBuyInfo"));
        submitReason(cancel, "");
        waitFor(() -> "请输入您的撤销原因！".equals(ShadowToast.getTextOfLatestToast()));

        submitReason(cancel, "不需要了");
        waitFor(() -> "取消失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
