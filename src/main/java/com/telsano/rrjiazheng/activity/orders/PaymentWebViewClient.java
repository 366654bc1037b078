/*
 * Web client for OnlinePaymentActivity. It dismisses the progress dialog whenever a page finishes,
 * and keeps every link in the same WebView by loading it there and returning true.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
    final OnlinePaymentActivity activity;

    PaymentWebViewClient(OnlinePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
