/*
 * Activity that opens a single page in a WebView with JavaScript enabled. The address comes from
 * pageUrl(), which subclasses can override, and it passes through HttpUtil.serverUrl so a
 * configured server replaces the built-in one.
 */
package com.telsano.rrjiazheng.test.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 网页：显示 payUrl 指向的页面
 */
public class WebViews extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webviews);
		WebView webView = (WebView) findViewById(R.id.wv_page);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links open inside this view instead of an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpUtil.serverUrl(pageUrl()));
	}

	/**
	 * By default the address comes from the launching intent's "payUrl" extra.
	 */
	String pageUrl() {
		return getIntent().getStringExtra("payUrl");
	}
}
