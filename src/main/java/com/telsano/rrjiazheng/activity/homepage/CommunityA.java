/*
 * Opens the community page for the current user in a JavaScript-enabled WebView, with the user id
 * from UserPrefs appended to the URL. A loading dialog is shown as soon as the views are set up.
 * If the network check fails, the dialog is dismissed at once and a toast is shown; otherwise the
 * page is requested and CommunityWebViewClient, given this activity, receives the WebView's page
 * callbacks. The hardware back key first walks back through the WebView history.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 社区界面
 * **/
public class CommunityA extends BaseActivity implements View.OnClickListener {
	ProgressDialog loadingDialog;
	private ImageView backButton;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_homepage_community);
		initViews();
		if (NetworkUtil.isNetworkAvailable(this)) {
			webView.loadUrl(HttpUtil.serverUrl(getCommunityUrl()));
		} else {
			loadingDialog.dismiss();
			Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！",
					Toast.LENGTH_LONG).show();
		}

		// These settings are applied whichever network branch ran above, after loadUrl has been
		// called in the online case.
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(false);

		webView.setWebViewClient(new CommunityWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has pages to return to; once there are none, the
		// key goes to the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
		// The dialog is shown here, before onCreate checks the network, which is why the offline
		// branch has to dismiss it itself.
		loadingDialog.show();
		backButton = (ImageView) findViewById(R.id.iv_back);
		webView = (WebView) findViewById(R.id.wv_community);
		backButton.setOnClickListener(this);
	}

	public String getCommunityUrl() {
		// The user id is read from UserPrefs on every call, so the URL carries whatever id is
		// stored at that moment.
		return "http://203.0.113.10:80/jiaz/shequ.action?userid="
				+ UserPrefs.getUserId(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

}
