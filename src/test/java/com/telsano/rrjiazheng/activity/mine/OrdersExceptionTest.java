/*
 * Tests the screen for reporting a problem with order 7 of type R. A non-empty reason is written
 * to the order's liuyan field and the screen closes. An empty reason brings a toast, keeps the
 * screen open and leaves the order unchanged. The report helper opens the screen, types the reason
 * and submits, and leaves the waiting to each test.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrdersExceptionTest extends ServerTest {

    /**
     * The order type and id go in as extras, so the caller's row must have id 7 for the report to
     * land on it.
     */
    private OrdersException report(String reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersException.class)
                .putExtra("biaoji", "R").putExtra("id", 7);
        OrdersException screen = Robolectric.buildActivity(OrdersException.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_cancelReason)).setText(reason);
        screen.findViewById(R.id.tv_submit).performClick();
        return screen;
    }

    @Test
    public void reportIsStoredOnTheOrder() {
        Map<String, Object> order = server.db.insert("receipts", "id", 7, "userid", "13800000001", "type", "R", "status", "3");
        OrdersException screen = report("快递员联系不上");
        waitFor(screen::isFinishing);
        assertEquals("快递员联系不上", order.get("liuyan"));
    }

    @Test
    public void emptyReasonIsRefused() {
        Map<String, Object> order = server.db.insert("receipts", "id", 7, "userid", "13800000001", "type", "R", "status", "3");
        OrdersException screen = report("");
        // The test first waits for any toast, so it works whether the refusal is shown at once or
        // later; the assertion below then tells which message it was.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交失败，请填写异常原因", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(order.get("liuyan"));
    }
}
