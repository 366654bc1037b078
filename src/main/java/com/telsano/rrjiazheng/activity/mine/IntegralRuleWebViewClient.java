/*
 * Passes IntegralRuleA's loading dialog to LoadingWebViewClient; the field is read once at
 * construction, so it must be set first.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 IntegralRuleA 的等待对话框
 */
class IntegralRuleWebViewClient extends LoadingWebViewClient {

	IntegralRuleWebViewClient(IntegralRuleA activity) {
		super(activity.loadingDialog);
	}
}
