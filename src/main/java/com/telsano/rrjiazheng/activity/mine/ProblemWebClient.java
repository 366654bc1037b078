/*
 * Passes MineProblemA's loading dialog to LoadingWebViewClient; the field is read once here, so
 * set it first.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 MineProblemA 的等待对话框
 */
class ProblemWebClient extends LoadingWebViewClient {

	ProblemWebClient(MineProblemA activity) {
		super(activity.loadingDialog);
	}
}
