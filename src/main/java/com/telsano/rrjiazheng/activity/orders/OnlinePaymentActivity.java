/*
 * Shows a payment page in a WebView and sends the user back to the order screen afterwards. The
 * page address comes from the payUrl extra and is passed through HttpUtil.serverUrl. JavaScript is
 * turned on, a PaymentWebViewClient is built with this activity, and a progress dialog is opened
 * first. Both the back key and the title-bar button call returnToMine, which opens
 * MineHelpMeBuyInfo with the incoming Id and userId and then finishes.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpUtil;

public class OnlinePaymentActivity extends BaseActivity {
	private WebView webView;
	private Intent intent;
	private String payUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_payment);
		webView = (WebView)findViewById(R.id.wv_onlinePay);
		loadPayPage();
	}
	/*
	* 加载支付网页
	*/
	private void loadPayPage()
	{
		intent = getIntent();
		payUrl = intent.getStringExtra("payUrl");
		Log.e("",payUrl);
		progressDialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
		webView.loadUrl(HttpUtil.serverUrl(payUrl));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PaymentWebViewClient(this));
	}
	/*
	* 当返回键被点击时，触发此函数，重新跳转到我发单的界面
	* 
	* @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			returnToMine();
		}
		return false;

	}
	
	ProgressDialog progressDialog = null;

	/** 标题栏的返回按钮（布局中的 onClick） */
	public void back(View view) {
		returnToMine();
	}
	/*
	 * 返回到我发单的
	 */
	void returnToMine()
	{
		// Id defaults to 0 when absent, and both source markers are set to minaFadan.
		int id = intent.getIntExtra("Id", 0);
		String userId = intent.getStringExtra("userId");
		Intent it = new Intent(OnlinePaymentActivity.this,MineHelpMeBuyInfo.class);
		it.putExtra("Id", id);
		it.putExtra("what_from", "minaFadan");
		it.putExtra("type_what", "minaFadan");
		it.putExtra("userId", userId);
		System.out.println("返回事件:"+id+"+"+userId+"+"+payUrl);
		startActivity(it);
		this.finish();
	}
}
