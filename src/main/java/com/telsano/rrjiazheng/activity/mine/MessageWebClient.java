/*
 * Passes MineMessageA's loading dialog to LoadingWebViewClient; the field is read once here, so
 * set it first.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 MineMessageA 的等待对话框
 */
class MessageWebClient extends LoadingWebViewClient {

	MessageWebClient(MineMessageA activity) {
		super(activity.loadingDialog);
	}
}
