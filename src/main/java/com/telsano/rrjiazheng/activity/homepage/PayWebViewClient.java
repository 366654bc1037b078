/*
 * WebViewClient for the online pay screen that loads every requested link into the same WebView.
 * It dismisses the owner's progressDialog each time any page finishes loading, so redirects
 * trigger it more than once.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final OnlinePayActivity owner;

	PayWebViewClient(OnlinePayActivity paramOnlinePayActivity) {
		super();
		owner = paramOnlinePayActivity;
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
