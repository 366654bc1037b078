package com.telsano.rrjiazheng.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes the loading dialog of CopyOfMineJieDan when its page has loaded.
 */
class FaDanWebViewClient extends WebViewClient {
    final CopyOfMineJieDan activity;

    FaDanWebViewClient(CopyOfMineJieDan activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
