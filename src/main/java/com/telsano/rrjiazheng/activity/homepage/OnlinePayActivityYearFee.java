/*
 * Shows the annual-fee payment page in a WebView, taking its address from the "payUrl" intent
 * extra. A progress dialog is shown while the page loads, and JavaScript is turned on.
 * YearFeeWebViewClient is built with this activity. Leaving, by the back key or by back(View),
 * shows a notice of its own and starts MainActivityA with CLEAR_TOP rather than calling finish.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.main.MainActivityA;

@SuppressLint("SetJavaScriptEnabled")
public class OnlinePayActivityYearFee extends BaseActivity{
	
	private WebView webView;
	private String payUrl;
	private Intent intent;
	/**
	 * Package-visible, so code in this package, such as the web view client handed this activity,
	 * can reach it.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏默认标题栏	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.online_payment);
		
		//加载页面
		webView =(WebView)findViewById(R.id.wv_onlinePay);
		//加载支付页面
		loadPayPage();
	}
	
	/**
	 * 加载支付页面
	 */
	private void loadPayPage() {
        intent = getIntent();
        payUrl = intent.getStringExtra("payUrl");
        Log.e("", payUrl);
		
        progressDialog=ProgressDialog.show(OnlinePayActivityYearFee.this, null, "\u9875\u9762\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e..");
		webView.loadUrl(payUrl);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		webView.setWebViewClient(new YearFeeWebViewClient(OnlinePayActivityYearFee.this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only a press with repeat count 0 acts. It shows the notice and starts MainActivityA
            // with FLAG_ACTIVITY_CLEAR_TOP, which drops this screen if MainActivityA is already
            // lower in the task.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
               Toast.makeText(OnlinePayActivityYearFee.this, "\u7533\u8bf7\u4e00\u822c\u81ea\u7531\u5bb6\u653f\u4eba\u6210\u529f,1-2\u4e2a\u5de5\u4f5c\u65e5\u5185\u5ba1\u6838\u901a\u8fc7\u540e\u5c31\u53ef\u4ee5\u63a5\u5355\u4e86\uff01", 5000).show();
               
               Intent intent = new Intent(OnlinePayActivityYearFee.this, MainActivityA.class);
           	   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           	   OnlinePayActivityYearFee.this.startActivity(intent);
           	   OnlinePayActivityYearFee.this.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            }
            // Returns false for every key and never calls super.onKeyDown, so no key, back
            // included, gets the default handling.
            return false;
    }
	
	/**
	 * 返回
	 * @param v
	 */
	public void back(View v) {
		// Shows the same notice and does the same navigation as the back key; which view was
		// clicked makes no difference.
		Toast.makeText(OnlinePayActivityYearFee.this, "\u7533\u8bf7\u4e00\u822c\u81ea\u7531\u5bb6\u653f\u4eba\u6210\u529f,1-2\u4e2a\u5de5\u4f5c\u65e5\u5185\u5ba1\u6838\u901a\u8fc7\u540e\u5c31\u53ef\u4ee5\u63a5\u5355\u4e86\uff01", 5000).show();
		
		Intent intent = new Intent(OnlinePayActivityYearFee.this, MainActivityA.class);
	   	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   	OnlinePayActivityYearFee.this.startActivity(intent);
	   	overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
	}

}
