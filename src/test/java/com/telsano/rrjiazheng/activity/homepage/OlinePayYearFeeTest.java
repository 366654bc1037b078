/*
 * Checks the yearly fee screen and the two web screens that show payment pages. The fee shown
 * comes from the server. The default method is WeChat, which fails here. Alipay records an order
 * of type Y under the user's id. Leaving clears AppConstants.defaultPFlag and goes home. Both web
 * screens keep their progress dialog up until the WebView client reports the page finished.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.util.AppConstants;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class OlinePayYearFeeTest extends ServerTest {

    /** A logged-in user: the login stored the user and the price settings. */
    @Before
    public void loggedIn() {
        server.db.insert("users", "userid", "13800000001", "password", "secret");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").putString("City", "北京市").commit();
        // This local default of 88 must not be what is shown: open() waits for the server's 99
        // instead.
        AppConstants.defaultAmount = "88";
    }

    OlinePayYearFee open() {
        OlinePayYearFee fee = Robolectric.buildActivity(OlinePayYearFee.class).setup().get();
        TextView pay = fee.findViewById(R.id.tv_pay);
        // The fee arrives by request, and the tests begin only once tv_pay shows it.
        waitFor(() -> "99".equals(pay.getText().toString()));
        return fee;
    }

    @Test
    public void showsTheServersFeeAndWechatEndsUnpaid() {
        OlinePayYearFee fee = open();

        // No method has been picked, so the submit uses the default and ends with the no-WeChat
        // toast.
        fee.findViewById(R.id.bt_submit).performClick();

        assertEquals("您的手机暂不支持微信支付!", ShadowToast.getTextOfLatestToast());
        // The submit has set the trade type flag to Y even though the payment did not go ahead.
        assertEquals("Y", AppConstants.defaultPFlag);
    }

    @Test
    public void alipayEndsUnpaid() {
        OlinePayYearFee fee = open();
        fee.findViewById(R.id.rl_zhifubao).performClick();

        fee.findViewById(R.id.bt_submit).performClick();

        waitFor(() -> "操作失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fee.isFinishing());
        Map<String, Object> alipay = server.db.table("alipayOrders").get(0);
        // For the yearly fee, the Alipay order id is the user's id, and money is the server's 99
        // written as 99.0.
        assertEquals("13800000001", alipay.get("id"));
        assertEquals("Y", alipay.get("type"));
        assertEquals("99.0", alipay.get("money"));
    }

    @Test
    public void leavingGoesHomeAndClearsTheTradeType() {
        OlinePayYearFee fee = open();
        // Submitting first sets defaultPFlag to Y, so the clearing checked below can be seen.
        fee.findViewById(R.id.bt_submit).performClick();
        fee.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the confirm button before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivityA.class.getName(), shadowOf(fee).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppConstants.defaultPFlag);
        assertTrue(fee.isFinishing());
    }

    @Test
    public void payPagesHideTheirLoadingDialogWhenLoadedAndGoHomeOnBack() {
        String url = "http://127.0.0.1:" + server.port() + "/pay.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePayActivity.class).putExtra("payUrl", url);
        OnlinePayActivity page = Robolectric.buildActivity(OnlinePayActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_onlinePay));
        // The page loads payUrl from the intent unchanged.
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(page.progressDialog.isShowing());

        // Robolectric's WebView does not really load pages, so onPageFinished is called by hand;
        // that call is what must hide the dialog.
        web.getWebViewClient().onPageFinished(page.findViewById(R.id.wv_onlinePay), url);
        // Back goes home with FLAG_ACTIVITY_CLEAR_TOP, so screens above MainActivityA are closed.
        page.back(null);

        assertTrue(!page.progressDialog.isShowing());
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivityA.class.getName(), home.getComponent().getClassName());
        // Masking the flags means only the CLEAR_TOP bit is checked, and other flags cannot fail
        // the assert.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The same intent, payUrl included, is reused for the year-fee page by changing only its
        // target class.
        intent.setClass(RuntimeEnvironment.getApplication(), OnlinePayActivityYearFee.class);
        OnlinePayActivityYearFee yearPage = Robolectric.buildActivity(OnlinePayActivityYearFee.class, intent).setup().get();
        shadowOf((android.webkit.WebView) yearPage.findViewById(R.id.wv_onlinePay)).getWebViewClient()
                .onPageFinished(yearPage.findViewById(R.id.wv_onlinePay), url);
        assertTrue(!yearPage.progressDialog.isShowing());
    }
}
