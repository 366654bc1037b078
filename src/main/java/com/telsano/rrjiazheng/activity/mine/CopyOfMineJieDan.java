/*
 * Shows the user's orders as a web page. initViews puts up the loading dialog. When the network is
 * available the page is loaded through HttpUtil.serverUrl; otherwise the dialog is dismissed and a
 * toast is shown.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 我的接单
 */
public class CopyOfMineJieDan extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;// 返回
	private WebView webView;
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_fadan_web);

		// This must run before the network check, because both branches use the WebView and the
		// dialog created here.
		initViews();

		if (NetworkUtil.isNetworkAvailable(this)) {
			webView.loadUrl(HttpUtil.serverUrl(buildUrl()));

		} else {
			loadingDialog.dismiss();
			Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！",
					Toast.LENGTH_LONG).show();
		}

		// The client is installed in both cases, after loadUrl has already been called.
		webView.setWebViewClient(new FaDanWebViewClient(this));
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim); // 等待动画
		loadingDialog.show();

		backButton = (ImageView) findViewById(R.id.iv_back);
		webView = (WebView) findViewById(R.id.wv_fadan);

		backButton.setOnClickListener(this);

	}

	public String buildUrl() {
		// The user id from UserPrefs is appended as the userid query parameter.
		return "http://203.0.113.10:80/jiaz/helpFaDan.action?userid="
				+ UserPrefs.getUserId(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:

			finish();
			break;
		}
	}
}
