/*
 * Drives the address search screen against the test server. A typed query shows tips in
 * lv_district, and a picked tip plus a house number goes back to the caller with result code 2.
 * The pick is kept as history for the next opening. When the screen is opened for the city the
 * device is in, the located address fills the search box and goes back with result code 1 instead.
 * Pressing tv_charges with nothing picked does not finish the screen; only back does, and then no
 * result is set.
 */
package com.telsano.rrjiazheng.activity.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class AMapSearchTest extends ServerTest {

    /** Opened as BaoJie opens it: with the order's city. */
    private static AMapSearch open(String city) {
        // The city extra becomes the title, as the first test checks; setup() runs the activity
        // through create, start and resume, so the views exist on return.
        return Robolectric.buildActivity(AMapSearch.class, new Intent().putExtra("city", city)).setup().get();
    }

    private static ListView shownList(AMapSearch activity) {
        ListView list = activity.findViewById(R.id.lv_district);
        // The list is filled from a request, so it is read only once it is visible and has an
        // adapter.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        return list;
    }

    @Test
    public void typedTipPickedWithHouseNumberIsReturnedToBaoJieAndKeptInHistory() {
        AMapSearch activity = open("杭州市");
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("西湖");
        ListView list = shownList(activity);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 puts the tip's name and district in the search box, so "西湖" becomes
        // "西湖(西湖区)".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("西湖(西湖区)", search.getText().toString());
        ((EditText) activity.findViewById(R.id.et_append)).setText("3号楼");
        activity.findViewById(R.id.tv_charges).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The appended text goes inside the parentheses after the tip's street address, so "3号楼"
        // ends up right after "龙井路1号".
        assertEquals("西湖(西湖区龙井路1号3号楼)", result.getStringExtra("addressName"));
        assertEquals("30.2425,120.1485", result.getStringExtra("jingwei"));
        assertEquals("西湖区", result.getStringExtra("district"));
        assertEquals("杭州市", result.getStringExtra("receiveCity"));
        assertTrue(activity.isFinishing());

        AMapSearch again = open("杭州市");
        EditText search2 = again.findViewById(R.id.et_search);
        // The second opening loads its history by itself; typing and then clearing the box is what
        // shows that history in place of tips.
        waitFor(() -> again.historyList != null && !again.historyList.isEmpty());
        search2.setText("x");
        search2.setText("");
        ListView history = shownList(again);
        assertEquals("西湖", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void inTheLocatedCityTheDeviceAddressIsReturned() {
        JiaZhengApplication app = (JiaZhengApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.city != null);
        AMapSearch activity = open(app.city);
        EditText search = activity.findViewById(R.id.et_search);
        // The box is filled from the device location, not by typing.
        waitFor(() -> search.getText().length() > 0);
        assertEquals("东城区(东长安街)", search.getText().toString());

        ((EditText) activity.findViewById(R.id.et_append)).setText("2号");
        activity.findViewById(R.id.tv_charges).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1, shadow.getResultCode());
        // With result code 1 the address comes back under currentLocation, not addressName.
        assertEquals("东城区(东长安街2号)", shadow.getResultIntent().getStringExtra("currentLocation"));
        assertEquals("39.9087,116.3975", shadow.getResultIntent().getStringExtra("jingwei"));
    }

    @Test
    public void backWithNothingPickedLeavesWithoutAResult() {
        AMapSearch activity = open("杭州市");
        // Nothing has been picked yet, so this click must leave the screen open.
        activity.findViewById(R.id.tv_charges).performClick();
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
