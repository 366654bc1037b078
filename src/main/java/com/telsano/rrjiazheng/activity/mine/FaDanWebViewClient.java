/*
 * The loadingDialog reference is read once, in the constructor, so CopyOfMineJieDan must create it
 * before building this client.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 CopyOfMineJieDan 的等待对话框
 */
class FaDanWebViewClient extends LoadingWebViewClient {

	FaDanWebViewClient(CopyOfMineJieDan activity) {
		super(activity.loadingDialog);
	}
}
