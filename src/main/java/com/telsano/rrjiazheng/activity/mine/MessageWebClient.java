package com.telsano.rrjiazheng.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 消息页面：链接在本页内打开，页面加载完后关闭加载框
 */
class MessageWebClient extends WebViewClient {
    final MineMessageA activity;

    MessageWebClient(MineMessageA activity) {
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
