/*
 * Shows a payment page in a WebView, taking its address from the "payUrl" intent extra. A progress
 * dialog is shown while the page loads, and JavaScript is turned on. PayWebViewClient is built
 * with this activity. Leaving, by the back key or by back(View), shows a notice and starts
 * MainActivityA with CLEAR_TOP rather than calling finish.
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
public class OnlinePayActivity extends BaseActivity{
	
	private WebView webView;
	private String payUrl;
	private Intent intent;
	/**
	 * Package-visible, so code in this package, such as the web view client built with this
	 * activity, can reach it.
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
		
        progressDialog=ProgressDialog.show(OnlinePayActivity.this, null, "\u9875\u9762\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e..");
		webView.loadUrl(payUrl);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebViewClient(OnlinePayActivity.this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the first event of a back press acts (repeat count 0); repeats from a held key
            // do nothing. FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
            // MainActivityA in the task, including this one.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
               Toast.makeText(OnlinePayActivity.this, "\u8ba2\u5355\u5df2\u63d0\u4ea4\uff01\u8bf7\u70b9\u51fb\u6211\u7684\u8ba2\u5355\u67e5\u770b\u53d1\u5e03\u72b6\u6001\uff01", Toast.LENGTH_SHORT).show();
               
               Intent intent = new Intent(OnlinePayActivity.this, MainActivityA.class);
           	   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           	   OnlinePayActivity.this.startActivity(intent);
           	   OnlinePayActivity.this.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            }
            // Returns false for every key, including back. super.onKeyDown is never called, so no
            // key gets the default handling.
            return false;
    }
	
	/**
	 * 返回
	 * @param v
	 */
	public void back(View v) {
		// Shows the same notice and does the same navigation as the back key, for a view click;
		// which view was clicked makes no difference.
		Toast.makeText(OnlinePayActivity.this, "\u8ba2\u5355\u5df2\u63d0\u4ea4\uff01\u8bf7\u70b9\u51fb\u6211\u7684\u8ba2\u5355\u67e5\u770b\u53d1\u5e03\u72b6\u6001\uff01", Toast.LENGTH_SHORT).show();
		
		Intent intent = new Intent(OnlinePayActivity.this, MainActivityA.class);
	   	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   	OnlinePayActivity.this.startActivity(intent);
	   	overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
	}

}
