/*
 * WebViewClient for the year-fee online pay page that loads each requested URL into the same
 * WebView and returns true so the app handles it. The owner's progressDialog closes whenever any
 * page finishes loading.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YearFeeWebViewClient extends WebViewClient {
	final OnlinePayActivityYearFee owner;

	YearFeeWebViewClient(OnlinePayActivityYearFee paramOnlinePayActivityYearFee) {
		super();
		owner = paramOnlinePayActivityYearFee;

	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		owner.progressDialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		paramWebView.loadUrl(paramString);
		return true;
	}
}
