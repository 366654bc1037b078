/*
 * Checks the online payment screen. It loads the payUrl from its extras through the local test
 * server rather than the host in the URL. The back key starts the order detail for the same order
 * id, marked as coming from the poster's list, and then the screen finishes itself.
 */
package com.telsano.rrjiazheng.activity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 7: the order's payment page, and back to the order detail. */
public class OnlinePaymentActivityTest extends ServerTest {

    @Test
    public void loadsThePayPageAndBackReturnsToTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePaymentActivity.class)
                .putExtra("payUrl", "http://203.0.113.10:80/jiaz/pay.html").putExtra("Id", 7)
                .putExtra("userId", "13800000001");
        OnlinePaymentActivity pay = Robolectric.buildActivity(OnlinePaymentActivity.class, intent).setup().get();
        // The host and port in payUrl are swapped for the local server's, while the path
        // /jiaz/pay.html is kept.
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/pay.html",
                shadowOf((WebView) pay.findViewById(R.id.wv_onlinePay)).getLastLoadedUrl());

        // onKeyDown is called directly so the screen's own back handling runs; it should start the
        // detail with Id 7 and what_from minaFadan, then close.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(MineHelpMeBuyInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("Id", 0));
        assertEquals("minaFadan", detail.getStringExtra("what_from"));
        assertTrue(pay.isFinishing());
    }
}
