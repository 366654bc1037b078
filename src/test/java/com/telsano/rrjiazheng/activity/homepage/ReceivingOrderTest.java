/*
 * Drives the order-taking tab as MainActivityA hosts it. Its two entries open OrdersA with type
 * send or task, and the message entry opens MineMessageA. A city chosen in SwitchCityA is shown
 * and saved. The city lives under listItemValue in the loading preferences: the task entry reads
 * it and a pick writes it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.mine.MineMessageA;
import com.telsano.rrjiazheng.activity.orders.OrdersA;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.main.MainActivityA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The order-taking tab of MainActivityA. */
public class ReceivingOrderTest extends ServerTest {

    private ReceivingOrder tab;

    @Before
    public void openTab() {
        // Seeds the city that the task entry passes on as its city extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE).edit()
                .putString("listItemValue", "北京").commit();
        MainActivityA main = Robolectric.buildActivity(MainActivityA.class).setup().get();
        Intent content = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("接单")).getContentAsIntent();
        tab = Robolectric.buildActivity(ReceivingOrder.class, content).setup().get();
        // Makes getParent() return MainActivityA, as it does inside the tab host.
        shadowOf(tab).setParent(main);
    }

    @Test
    public void entriesOpenTheOrderHallAndMessages() {
        tab.findViewById(R.id.ll_send).performClick();
        Intent send = waitForNextActivity(tab);
        assertEquals(OrdersA.class.getName(), send.getComponent().getClassName());
        assertEquals("send", send.getStringExtra("type"));

        tab.findViewById(R.id.ll_buy).performClick();
        Intent task = waitForNextActivity(tab);
        assertEquals("task", task.getStringExtra("type"));
        assertEquals("北京", task.getStringExtra("city"));

        // The handler is called directly with a null view.
        tab.chaKanXiaoXi(null);
        assertEquals(MineMessageA.class.getName(), waitForNextActivity(tab).getComponent().getClassName());
    }

    @Test
    public void pickedCityIsShownAndKept() {
        tab.findViewById(R.id.ll_citySwhitch).performClick();
        assertEquals(SwitchCityA.class.getName(), waitForNextActivity(tab).getComponent().getClassName());

        // The result goes straight to onActivityResult with request and result code 1, skipping
        // SwitchCityA itself.
        tab.onActivityResult(1, 1, new Intent().putExtra("listItemValue", "上海"));
        assertEquals("上海", ((TextView) tab.findViewById(R.id.tv_city)).getText().toString());
        // The pick replaces the seeded 北京 in the shared preferences, so it is still there for
        // later screens.
        assertEquals("上海", RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE)
                .getString("listItemValue", ""));
    }
}
