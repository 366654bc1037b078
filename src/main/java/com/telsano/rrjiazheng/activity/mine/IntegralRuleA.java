/*
 * Shows the points-rule page in a WebView with a loading dialog on top. When the network is
 * available it loads a fixed page through HttpUtil.serverUrl; otherwise it dismisses the dialog
 * and shows a toast.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 积分规则界面
 */
public class IntegralRuleA extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	private ImageView backButton;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_integralrule);

		// This runs before the network check because the dialog and the WebView used there are
		// created in initViews.
		initViews();

		if (NetworkUtil.isNetworkAvailable(this)) {
			webView.loadUrl(HttpUtil.serverUrl(buildUrl()));

		}else {
			loadingDialog.dismiss();
			Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！",
					Toast.LENGTH_LONG).show();
		}

		// The client is attached in both branches, after loadUrl, and receives this activity.
		webView.setWebViewClient(new IntegralRuleWebViewClient(this));

	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.wv_integralRule);
		backButton = (ImageView) findViewById(R.id.iv_back);
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim); // 等待动画
		loadingDialog.show();

		backButton.setOnClickListener(this);
	}

	public String buildUrl() {
		return "http://203.0.113.10:80/jiaz/web/cszj/jifengz.html";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Back closes the screen without setting a custom transition.
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
