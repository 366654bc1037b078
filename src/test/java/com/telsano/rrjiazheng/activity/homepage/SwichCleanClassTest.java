/*
 * Tests SwichCleanClassActivity, a list picker that receives ServiceItem objects under "list" and
 * shows each with its unit price. Plus and minus buttons set each quantity, and confirming returns
 * the list with result code 1. The second test scrolls far enough that row views are reused, and
 * checks that a recycled row's button counts the item it now shows.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.ServiceItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under the plain Robolectric runner; no test server is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class SwichCleanClassTest {

    /** Opens the picker with one item of 60 per 台 for each name. */
    private static SwichCleanClassActivity open(String... names) {
        // Every item gets unit 台 and price 60, so each row's price reads "60/台"; the list goes in
        // as a serializable extra.
        ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
        for (String name : names) {
            ServiceItem item = new ServiceItem();
            item.setTypeName(name);
            item.setUnit("台");
            item.setUnitPrice(60);
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwichCleanClassActivity.class).putExtra("list", items);
        return Robolectric.buildActivity(SwichCleanClassActivity.class, intent).setup().get();
    }

    @Test
    public void plusAndMinusChangeTheCountsThatGoBack() {
        SwichCleanClassActivity screen = open("挂式空调", "柜式空调");
        ListView list = (ListView) screen.findViewById(R.id.lv);
        assertEquals("柜式空调", ((TextView) list.getChildAt(1).findViewById(R.id.tvType)).getText().toString());
        assertEquals("60/台", ((TextView) list.getChildAt(1).findViewById(R.id.tvPrice)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btnIncrease).performClick();
        list.getChildAt(1).findViewById(R.id.btnIncrease).performClick();
        // Minus on a row still at zero keeps it at zero rather than going negative.
        list.getChildAt(0).findViewById(R.id.btnDecrease).performClick();
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tvAmount)).getText().toString());
        screen.findViewById(R.id.tv_ok).performClick();

        assertEquals(1, shadowOf(screen).getResultCode());
        ArrayList<?> back = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        assertEquals(0, ((ServiceItem) back.get(0)).getQuantity());
        // Each quantity comes back on the item at the same index as its row.
        assertEquals(2, ((ServiceItem) back.get(1)).getQuantity());
    }

    @Test
    public void plusOnAScrolledInRowCountsThatRowsItem() {
        // Thirty items are more than the list shows at once, so rows must be recycled.
        String[] names = new String[30];
        for (int i = 0; i < names.length; i++) {
            names[i] = "空调" + i;
        }
        SwichCleanClassActivity screen = open(names);
        ListView list = (ListView) screen.findViewById(R.id.lv);
        // Scrolling by one row height per visible row moves every first row out of view.
        list.scrollListBy(list.getChildAt(0).getHeight() * list.getChildCount()); // the rows scrolled off are reused below
        int last = list.getLastVisiblePosition();
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("空调" + last, ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        row.findViewById(R.id.btnIncrease).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        screen.findViewById(R.id.tv_ok).performClick();

        ArrayList<?> back = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        // Item last got the count, and item 0, whose view may have been reused, stayed at zero.
        assertEquals(1, ((ServiceItem) back.get(last)).getQuantity());
        assertEquals(0, ((ServiceItem) back.get(0)).getQuantity());
    }
}
