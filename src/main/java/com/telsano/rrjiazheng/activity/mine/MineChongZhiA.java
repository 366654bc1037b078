/*
 * Recharge screen: the user types an amount, picks one of two payment options and submits, which
 * starts a task on a new thread. A logged-in user goes through the coupon-query task first; anyone
 * else goes straight to the pay task. The embedded WebView's script bridge posts its work to the
 * shared handler, so that work runs on the main thread. Fields such as cashAmount, payType,
 * couponCode and the HttpResult helpers are package-visible and shared with the task and handler
 * objects, each of which is given this activity. Leaving the screen by the back icon or the back
 * key starts the balance-query task.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 充值界面，可支持微信和支付宝支付，提供优惠劵功能
 * 
 */

@SuppressLint("HandlerLeak")
public class MineChongZhiA extends BaseActivity implements OnClickListener {
	private static final String ALIPAY_ADD_THREAD = "mAlipayAddThread";
	private ImageView backButton;
	private TextView balanceText, userText, submitText;
	private EditText cashEdit;
	private LinearLayout zhiFuBaoLayout, discountLayout, weiXinLayout;
	private ImageView zhiFuBaoCheck, weiXinCheck;
	WebView webView;
	ProgressDialog progressDialog;
	private String balance;
	/**
	 * payType stays empty until a payment row is tapped: "1" for the zhiFuBao row, "2" for the
	 * weiXin row. validateInput blocks submission while it is empty.
	 */
	String payType = "", userName, cashAmount;
	String couponCode = null;
	SharedPreferences prefs;
	HttpResult payHelper, queryHelper;

	/**
	 * Each task is built once with this activity, and the same Runnable is handed to every new
	 * Thread, so it can run more than once while the screen is open.
	 */
	Runnable payRunnable = new RechargePayTask(this);
	Runnable exitRunnable = new BalanceQueryTask(this);
	Runnable couponRunnable = new CouponQueryTask(this);
	Handler handler = new RechargeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_chongzhi);
		initViews();
		loadUserInfo();
		initWebView();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		balanceText = (TextView) findViewById(R.id.tv_accountBalance);
		userText = (TextView) findViewById(R.id.tv_user);
		submitText = (TextView) findViewById(R.id.tv_submit);
		cashEdit = (EditText) findViewById(R.id.et_chongZhiCash);
		zhiFuBaoLayout = (LinearLayout) findViewById(R.id.ll_zhiFuBaoPay);
		discountLayout = (LinearLayout) findViewById(R.id.youhuiquan);
		// The coupon section is hidden for users who are not logged in, which matches onClick,
		// where only logged-in users go through the coupon task.
		if (!LoginCheck.isLoggedIn())
			discountLayout.setVisibility(View.GONE);
		weiXinLayout = (LinearLayout) findViewById(R.id.ll_weiXinPay);
		zhiFuBaoCheck = (ImageView) findViewById(R.id.iv_zhiFuBaoPay);
		weiXinCheck = (ImageView) findViewById(R.id.iv_weiXinPay);
		progressDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);

		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		zhiFuBaoLayout.setOnClickListener(this);
		weiXinLayout.setOnClickListener(this);
	}

	private void loadUserInfo() {
		userName = UserPrefs.getUserId(this);
		balance = UserPrefs.getBalance(this);
		userText.setText(userName);
		balanceText.setText(balance);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.wv_chongZhi);
		webView.setLongClickable(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(false);
		// Page JavaScript reaches PayJsInterface under the name "demo"; script can call only the
		// methods marked @JavascriptInterface.
		webView.addJavascriptInterface(new PayJsInterface(), "demo");
		webView.setWebViewClient(new ChongZhiWebViewClient(this));
	}

	final class PayJsInterface {
		final MineChongZhiA activity = MineChongZhiA.this;

		// 页面中的 JavaScript 按名称调用此方法
		@JavascriptInterface
		public void a() {
			// The WebView calls bridge methods on its own background thread, not the main thread,
			// so the work is posted to handler to run on the main looper.
			handler.post(new WaveJsTask(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The exit task runs on a worker thread, and finish() is called right away without
			// waiting for it.
			new Thread(exitRunnable).start();
			finish();
			break;
		case R.id.tv_submit:
			cashAmount = cashEdit.getText().toString();
			if (validateInput()) {
				progressDialog.show();
				// The progress dialog is already showing at this point. Login state alone decides
				// whether the coupon query runs before payment.
				if (LoginCheck.isLoggedIn()) {
					new Thread(couponRunnable).start();
				} else {
					new Thread(payRunnable).start();
				}
			}
			break;
		case R.id.ll_zhiFuBaoPay:
			payType = "1";
			zhiFuBaoCheck.setImageResource(R.drawable.chongzhi_chcked);
			weiXinCheck.setImageResource(R.drawable.chongzhi_unchecked);
			break;
		case R.id.ll_weiXinPay:
			payType = "2";
			zhiFuBaoCheck.setImageResource(R.drawable.chongzhi_unchecked);
			weiXinCheck.setImageResource(R.drawable.chongzhi_chcked);
			break;
		}
	}

	/**
	 * Returns true only when both the amount text and payType are non-empty. Each failure shows a
	 * single toast, and the amount is checked first. Only emptiness is checked, not the numeric
	 * value.
	 */
	private boolean validateInput() {
		// 验证信息是否已经输入
		if ("".equals(cashAmount)) {
			Toast.makeText(getApplicationContext(), "请输入充值金额！",
					Toast.LENGTH_LONG).show();
		} else if ("".equals(payType)) {
			Toast.makeText(getApplicationContext(), "请选择充值方式！",
					Toast.LENGTH_LONG).show();
		} else {
			return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	final void showCouponDialog(String hint, String btText) {
		// The dialog is shown before its window content is replaced. AlertDialog installs its own
		// layout when it is first shown, and that would overwrite a custom layout set earlier.
		final AlertDialog myDialog = new AlertDialog.Builder(this).create();
		myDialog.show();
		Window window = myDialog.getWindow();
		window.setContentView(R.layout.dialog_youhuiquan_chongzhi);
		TextView tv = (TextView) window.findViewById(R.id.tv_dialog_message);
		tv.setText(hint);
		Button bt = (Button) window.findViewById(R.id.bt_dialog_status);
		bt.setText(btText);
		bt.setOnClickListener(new DialogConfirmListener(this, myDialog));
	}

	/**
	 * Joins every line of the asset payjson1.txt with the line breaks removed. On an IOException
	 * it returns whatever was read before the failure, which is empty if opening failed.
	 */
	protected String readPayJson() {
		String resultString = "", line = "";
		InputStream is;
		try {
			is = getAssets().open("payjson1.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,
					"utf-8"));
			line = reader.readLine();
			while (line != null) {
				resultString += line;
				line = reader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// payHelper must already be assigned before this is called, because its data is printed
		// after the file is read.
		System.out.println("示例应用支付宝信息：" + payHelper.getData());
		return resultString;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour with a background run of the same exit task the back
		// icon uses; unlike the icon, it does not call finish() here.
		new Thread(exitRunnable).start();
	}
}
