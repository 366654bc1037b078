/*
 * Checks the list of orders the logged-in user has accepted. Only the order whose receiveUserid
 * matches the stored userid appears, between a header row and a footer row. Tapping that order
 * opens the order detail with the viewer's id and isGPS set to true. The test then returns from
 * the detail while holding the backend lock, so the list reload is still pending when a second tap
 * arrives, and expects that tap to start nothing.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineJieDanATest extends ServerTest {

    @Test
    public void acceptedOrderIsListedAndOpens() {
        // The screen reads the current user from the "loading" preferences; commit writes
        // synchronously, so the id is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", "13900000002").commit();
        server.db.insert("receipts", "id", 5, "userid", "13800000001", "type", "J", "status", "3", "deliveryPlace", "朝阳路1号",
                "receiveUserid", "13900000002");
        // Order 6 has no receiver, so it must be left out; if it were listed, the count of 3 below
        // would be 4.
        server.db.insert("receipts", "id", 6, "userid", "13800000001", "type", "J", "status", "2", "deliveryPlace", "无人接单");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineJieDanA.class).putExtra("what_from", "MineJiedan");
        MineJieDanA screen = Robolectric.buildActivity(MineJieDanA.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.wv_fadan);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount()); // header, the accepted order, footer
        assertEquals("朝阳路1号", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_beginning)).getText().toString());

        // Position 1 is the accepted order itself, because position 0 is the header row.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineHelpMeBuyInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals("MineJiedan", detail.getStringExtra("what_from"));
        assertEquals("13900000002", detail.getStringExtra("userId"));
        assertTrue(detail.getBooleanExtra("isGPS", false));

        // back from the detail the list reloads: a tap on it meanwhile opens nothing
        synchronized (server.db) { // the backend answers nothing while this is held, so the reload can't finish first
            shadowOf(screen).receiveResult(detail, Activity.RESULT_CANCELED, null);
            shadowOf(list).performItemClick(1);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
