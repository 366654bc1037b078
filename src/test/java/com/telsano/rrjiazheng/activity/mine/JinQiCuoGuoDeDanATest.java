/*
 * Tests the list of recent missed orders in the chosen city. Type J receipts seeded in the backend
 * are loaded into a ListView whose adapter appears only after the first reply, and a pull-down
 * touch gesture reloads it.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JinQiCuoGuoDeDanATest extends ServerTest {

    private ListView open() {
        // Sets the city the screen filters by, then waits for the first load, which is what sets
        // the adapter.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("listItemValue", "北京市").commit();
        JinQiCuoGuoDeDanA screen = Robolectric.buildActivity(JinQiCuoGuoDeDanA.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_cuoguodan);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Builds a single-pointer event at x 50 and the given y, using the current uptime as both down
     * time and event time.
     */
    private static void touch(ListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void ordersOthersTookInTheCityAreListed() {
        server.db.insert("receipts", "id", 5, "type", "J", "status", "3", "currentCity", "北京市", "deliveryPlace", "朝阳路1号");
        server.db.insert("receipts", "id", 6, "type", "J", "status", "2", "currentCity", "北京市", "deliveryPlace", "还能接");
        server.db.insert("receipts", "id", 7, "type", "J", "status", "4", "currentCity", "上海市", "deliveryPlace", "别的城市");
        // Status 3 must be shown as 订单已结束.
        ListView list = open();

        assertEquals(3, list.getAdapter().getCount());
        TextView status = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status);
        assertEquals("订单已结束", status.getText().toString());
        assertEquals("朝阳路1号", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_beginning)).getText().toString());
    }

    @Test
    public void pullingDownReloadsTheList() {
        server.db.insert("receipts", "id", 5, "type", "J", "status", "3", "currentCity", "北京市", "deliveryPlace", "朝阳路1号");
        ListView list = open();
        // Inserted after the first load, so it can appear only through the reload.
        server.db.insert("receipts", "id", 8, "type", "J", "status", "5", "currentCity", "北京市", "deliveryPlace", "新错过的");

        // Down at y 10, a move to 150 and up at 300 form the pull-down gesture.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 150);
        touch(list, MotionEvent.ACTION_UP, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh starts after 500 ms
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Row 1 is the new order with the higher id, ahead of id 5.
        assertEquals("新错过的", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_beginning)).getText().toString());
    }
}
