/*
 * Checks the list of orders the logged-in user posted: only that user's type R orders on the
 * default tab, type J orders after the tab switch, and that a tap during the reload after
 * returning from a detail screen opens nothing.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineFaDanATest extends ServerTest {

    @Test
    public void postedOrdersAreListed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", "13800000001").commit();
        // Only ids 1 and 3 are this user's type R orders. Id 2 belongs to someone else, and id 4
        // is type J, shown only on the other tab.
        server.db.insert("receipts", "id", 1, "userid", "13800000001", "type", "R", "status", "2", "deliveryPlace", "朝阳路1号", "shippingCost", "20.0");
        server.db.insert("receipts", "id", 2, "userid", "13800000002", "type", "R", "status", "2", "deliveryPlace", "别人的单");
        server.db.insert("receipts", "id", 3, "userid", "13800000001", "type", "R", "status", "3", "deliveryPlace", "海淀路2号",
                "shippingCost", "30.0", "receiveUserid", "13900000002");
        server.db.insert("receipts", "id", 4, "userid", "13800000001", "type", "J", "status", "1", "deliveryPlace", "批发市场");
        // opened as the me tab opens it: no tab given, the send tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFaDanA.class).putExtra("what_from", "MineFadan");
        MineFaDanA screen = Robolectric.buildActivity(MineFaDanA.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.wv_fadan);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(4, list.getAdapter().getCount()); // header, two orders, footer
        View newest = list.getAdapter().getView(1, null, list);
        // Id 3 comes before id 1; status 3 must read 已接单 and status 2 must read 等待接单.
        assertEquals("海淀路2号", ((TextView) newest.findViewById(R.id.tv_beginning)).getText().toString());
        assertEquals("已接单", ((TextView) newest.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("30.0元", ((TextView) newest.findViewById(R.id.tv_pay)).getText().toString());
        View older = list.getAdapter().getView(2, null, list);
        assertEquals("朝阳路1号", ((TextView) older.findViewById(R.id.tv_beginning)).getText().toString());
        assertEquals("等待接单", ((TextView) older.findViewById(R.id.tv_status)).getText().toString());

        // Switches to type J orders; the count of 3 is header, one order and footer.
        screen.findViewById(R.id.tv_helpWo).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("批发市场", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_beginning)).getText().toString());

        // back from an order's detail the list reloads: a tap on it meanwhile opens nothing
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        synchronized (server.db) { // the backend answers nothing while this is held, so the reload can't finish first
            // The canceled result starts a reload that cannot complete under the lock, so the next
            // tap falls inside the reload and must start no activity.
            shadowOf(screen).receiveResult(detail, Activity.RESULT_CANCELED, null);
            shadowOf(list).performItemClick(1);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
