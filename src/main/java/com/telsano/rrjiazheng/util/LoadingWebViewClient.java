/*
 * WebViewClient that keeps navigation inside the same view and dismisses the given progress dialog
 * when a page finishes loading.
 */
package com.telsano.rrjiazheng.util;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面中的链接在本页打开，页面加载完成后关闭等待对话框
 */
public class LoadingWebViewClient extends WebViewClient {

	private final ProgressDialog loadingDialog;

	public LoadingWebViewClient(ProgressDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs for every finished page, including later navigations. The dialog must be created
		// before this client is installed.
		loadingDialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here keeps the navigation in this WebView.
		view.loadUrl(url);
		return true;
	}
}
