/*
 * Loads every link the user follows in the same WebView and returns true, so the page's navigation
 * stays inside MineChongZhiA.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 充值页面中的链接在本页打开
 */
class ChongZhiWebViewClient extends WebViewClient {
	final MineChongZhiA activity;

	ChongZhiWebViewClient(MineChongZhiA activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
