/*
 * The loadingDialog reference is read once, here, so MineAgreementA must create it before building
 * this client.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.util.LoadingWebViewClient;

/**
 * 页面加载完成后关闭 MineAgreementA 的等待对话框
 */
class AgreementWebViewClient extends LoadingWebViewClient {

	AgreementWebViewClient(MineAgreementA activity) {
		super(activity.loadingDialog);
	}
}
