package com.telsano.rrjiazheng.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 协议页面在本 WebView 中打开，加载完后关闭加载框
 */
class AgreementWebViewClient extends WebViewClient {
    final MineAgreementA activity;

    AgreementWebViewClient(MineAgreementA activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
    }
}
