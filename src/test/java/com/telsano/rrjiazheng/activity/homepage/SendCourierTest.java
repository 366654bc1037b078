/*
 * Tests the three staff-count screens built on BaseSendCourier. Each screen shows its service
 * title, and next opens the matching booking screen. The cleaning screen also counts couriers from
 * the test server's users table. The @Before sets the city keys in the "loading" preferences that
 * these screens use.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The staff count screens before the three bookings. */
public class SendCourierTest extends ServerTest {

    @Before
    public void cityIsBeijing() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("listItemValue", "北京市").putString("City", "北京市").commit();
    }

    private static String text(BaseSendCourier screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void countsTheCityCouriersThenOpensCleaningBooking() {
        // Only users 1 and 2 count: user 3 is in another city and user 4's location flag is "N".
        server.db.insert("users", "userid", "1", "location", "Y", "city", "北京市");
        server.db.insert("users", "userid", "2", "location", "Y", "city", "北京市");
        server.db.insert("users", "userid", "3", "location", "Y", "city", "上海市");
        server.db.insert("users", "userid", "4", "location", "N", "city", "北京市");
        BaojieSendCourierAct screen = Robolectric.buildActivity(BaojieSendCourierAct.class).setup().get();
        assertEquals("保洁服务", text(screen, R.id.tv_title));
        // Each check advances the main looper by 50 ms so the posted count can reach the label.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return text(screen, R.id.tv_peopleNum).equals("2");
        });
        // The loading dialog is closed once the count is shown.
        assertFalse(screen.loadingDialog.isShowing());

        // next is the click handler, called here with no view.
        screen.next(null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaoJie.class.getName(), next.getComponent().getClassName());
        assertEquals("北京市", next.getStringExtra("city"));
    }

    @Test
    public void nannyAndApplianceCountsLeadToTheirBookings() {
        // No users are inserted; these screens are checked only for their title and destination.
        BaseSendCourier nanny = Robolectric.buildActivity(BaoMuSendCourierAct.class).setup().get();
        BaseSendCourier appliance = Robolectric.buildActivity(QingXiSendCourierAct.class).setup().get();
        assertEquals("保姆月嫂", text(nanny, R.id.tv_title));
        assertEquals("家电清洗", text(appliance, R.id.tv_title));
        nanny.next(null);
        assertEquals(BaoMu.class.getName(), shadowOf(nanny).getNextStartedActivity().getComponent().getClassName());
        appliance.next(null);
        assertEquals(QingXi.class.getName(), shadowOf(appliance).getNextStartedActivity().getComponent().getClassName());
    }
}
