package com.telsano.rrjiazheng.activity.homepage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面中的链接在本页打开，页面加载完成后关闭等待对话框
 */
class CommunityWebViewClient extends WebViewClient {
	final CommunityA activity;

	CommunityWebViewClient(CommunityA activity) {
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
