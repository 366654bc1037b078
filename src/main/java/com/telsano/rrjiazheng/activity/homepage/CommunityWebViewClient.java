/*
 * The loadingDialog reference is read once, in the constructor, so CommunityA must create it
 * before building this client.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 CommunityA 的等待对话框
 */
class CommunityWebViewClient extends LoadingWebViewClient {

	CommunityWebViewClient(CommunityA activity) {
		super(activity.loadingDialog);
	}
}
