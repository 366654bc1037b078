/*
 * Checks the accepted-orders page that CopyOfMineJieDan shows in a WebView. The URL carries the
 * logged-in id, and the page fetched from the test server lists only the receipts that id
 * accepted. The loading dialog closes both on page finish and when there is no network.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CopyOfMineJieDanTest extends ServerTest {

    @Test
    public void pageOfAcceptedOrdersIsShown() throws Exception {
        // The screen reads the courier id from these preferences, and the URL must carry it as the
        // userid parameter.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", "13900000002").commit();
        server.db.insert("receipts", "id", 5, "userid", "13800000001", "deliveryPlace", "朝阳路1号", "receivingLand", "海淀路2号",
                "shippingCost", "30.0", "receiveUserid", "13900000002");
        // Receipt accepted by a different courier, which the page must leave out.
        server.db.insert("receipts", "id", 6, "userid", "13800000001", "deliveryPlace", "别人接的", "receiveUserid", "13900000003");
        CopyOfMineJieDan screen = Robolectric.buildActivity(CopyOfMineJieDan.class).setup().get();
        WebView web = screen.findViewById(R.id.wv_fadan);

        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/helpFaDan.action?userid=13900000002", url);
        String page;
        // The shadow WebView never fetches the URL, so the page is fetched here to check its
        // content.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("朝阳路1号 → 海淀路2号 30.0元"));
        assertFalse(page.contains("别人接的"));

        // Page finish is invoked by hand, and it must hide the loading dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void withoutANetworkTheLoadingDialogCloses() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the screen see itself offline before it loads anything; it
        // must toast and close its dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        CopyOfMineJieDan screen = Robolectric.buildActivity(CopyOfMineJieDan.class).setup().get();
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.loadingDialog.isShowing());
    }
}
