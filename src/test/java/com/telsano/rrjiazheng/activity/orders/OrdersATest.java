/*
 * Drives the order hall screen under Robolectric against the test server's database. The setup
 * stores a courier's id, position and city in the "loading" preferences, seeds open receipts, and
 * opens the hall with a "send" extra. Each test switches tab with openTab, then reads the visible
 * rows back through rows(). rows() renders each adapter row and joins its type and distance texts,
 * so an assertion compares one string such as "文件 1.11;钥匙 1.11;". Tests cover filtering by type
 * and city, paging by scroll, pull-to-refresh, opening a detail and the back button.
 */
package com.telsano.rrjiazheng.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.util.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrdersATest extends ServerTest {

    private OrdersA hall;

    /** A courier 0.01° north of every pickup point (1.11 km), and orders of another user in 北京. */
    @Before
    public void courierAndOrders() {
        // commit() writes synchronously, so these values are stored before the activity is built
        // below; the courier's userid differs from the poster 13800000001 used by post().
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE).edit()
                .putString("userid", "13900000009").putString("location", "39.91,116.4")
                .putString("listItemValue", "北京").commit();
        // Two "R" orders and one "J" order in 北京, plus an "R" order in 上海 that no tab may show
        // because the courier's city is 北京.
        post("R", "北京", "文件");
        post("R", "北京", "钥匙");
        post("J", "北京", "发票");
        post("R", "上海", "外地");
        // setup() runs create, start and resume, and only after the rows above exist.
        hall = Robolectric.buildActivity(OrdersA.class, new Intent().putExtra("type", "send")).setup().get();
    }

    /**
     * Inserts an open receipt (status "2") under one fixed other user and returns its generated
     * id; every order gets the same coordinates, so every row shows the same distance.
     */
    private int post(String type, String city, String itemName) {
        int id = server.db.nextId();
        server.db.insert("receipts", "id", id, "status", "2", "userid", "13800000001", "type", type, "currentCity", city,
                "itemName", itemName, "jingwei", "39.9,116.4|39.95,116.45", "shippingCost", "20", "time", "2026-12-12");
        return id;
    }

    private RefreshListView list() {
        return (RefreshListView) hall.findViewById(R.id.lv_sendAndBuy);
    }

    /** The item names of the rows shown (the list's header and footer left out). */
    private String rows() {
        StringBuilder names = new StringBuilder();
        // Starts at 1 and stops one before getCount() because the first and last positions are the
        // header and footer; with two orders getCount() is 4 and i runs over 1 and 2.
        for (int i = 1; i < list().getCount() - 1; i++) {
            View row = list().getAdapter().getView(i, null, list());
            names.append(((TextView) row.findViewById(R.id.tv_type)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_distance)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Clicks the tab, then hands waitFor the condition that the hall's progress dialog no longer
     * shows, so rows() reads the list after that tab's load.
     */
    private void openTab(int tab) {
        hall.findViewById(tab).performClick();
        waitFor(() -> !hall.progressDialog.isShowing());
    }

    @Test
    public void tabsListOpenOrdersOfTheirTypeInTheCityWithDistances() {
        openTab(R.id.tv_helpSend);
        // Both 北京 R orders in insertion order; the 上海 one is left out.
        assertEquals("文件 1.11;钥匙 1.11;", rows());
        openTab(R.id.tv_helpWo);
        assertEquals("发票 1.11;", rows());
        openTab(R.id.tv_helpBuy);
        // No order was seeded for this tab, so the list is empty and iv_wu is VISIBLE.
        assertEquals("", rows());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.iv_wu).getVisibility());
    }

    @Test
    public void loadMoreBringsTheNextPageUntilAllAreLoaded() {
        // A page size of 1 in the server config makes each load return one order, so the two 北京 R
        // orders need two pages.
        server.db.config.setProperty("receipt.pageSize", "1");
        openTab(R.id.tv_helpSend);
        assertEquals("文件 1.11;", rows());

        // The first scroll to the end brings page two; the second finds nothing more, which the
        // hall reports with the 已加载全部 toast while the rows stay the same.
        scrollToEnd();
        waitFor(() -> rows().equals("文件 1.11;钥匙 1.11;"));
        scrollToEnd();
        waitFor(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("文件 1.11;钥匙 1.11;", rows());
    }

    /**
     * Mimics reaching the bottom: waits while isLoadingMore is set, selects the last position (the
     * footer), lays the list out at 480x800 so its visible positions are computed, then calls the
     * list's own onScrollStateChanged with SCROLL_STATE_IDLE as a finished scroll would.
     */
    private void scrollToEnd() {
        waitFor(() -> !hall.isLoadingMore);
        list().setSelection(list().getCount() - 1);
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 480, 800);
        list().onScrollStateChanged(list(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pullToRefreshDropsAnOrderThatWasTaken() {
        openTab(R.id.tv_helpSend);
        // Marks 文件 as taken (status "3") on the server only; the screen keeps showing it until a
        // refresh.
        server.db.find("receipts", "itemName", "文件").put("status", "3");

        // Down at y 10, move to y 300, release: a 290 pixel drag downward fed straight to the
        // list's onTouchEvent.
        long t = SystemClock.uptimeMillis();
        list().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list().onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list().onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
        waitFor(() -> rows().equals("钥匙 1.11;"));
    }

    @Test
    public void tappingAnOrderOpensItsDetail() {
        openTab(R.id.tv_helpSend);
        // Position 2 is the second order because position 0 is the header, so the detail must
        // carry 钥匙's id.
        list().performItemClick(null, 2, 0);

        Intent detail = waitForNextActivity(hall);
        assertEquals(MineHelpMeBuyInfo.class.getName(), detail.getComponent().getClassName());
        // The detail receives the 钥匙 order's database id as an int extra.
        assertEquals(server.db.find("receipts", "itemName", "钥匙").get("id"), detail.getIntExtra("", 0));
    }

    @Test
    public void backButtonClosesTheHall() {
        hall.findViewById(R.id.iv_back).performClick();
        assertTrue(hall.isFinishing());
    }
}
