/*
 * Lets the user enter a reason and submit a cancellation for the order whose id and origin arrive
 * as intent extras. Tapping submit copies the typed reason into a field, shows a loading dialog
 * and starts a new thread on submitTask. Both submitTask and handler are built with this activity,
 * so reason, orderId and whatFrom are filled in here before the worker starts.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

public class CancelOrderA extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private TextView submitView;
	private EditText cancelReason;
	ProgressDialog progressDialog;
	String reason;
	int orderId;
	String whatFrom;
	String resultCode;
	HttpResult cancelResult;
	Runnable submitTask = new CancelOrderRunnable(this);
	Handler handler = new CancelOrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage_cancelorder);
		initViews();

		loadIntentData();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_back);
		cancelReason = (EditText) findViewById(R.id.et_cancelReason);
		submitView = (TextView) findViewById(R.id.tv_submit);
		progressDialog = new LoadingDialog(this, "正在提交...", R.anim.frame_anim);
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		// A missing "id" extra leaves orderId at 0.
		orderId = intent.getIntExtra("id", 0);
		whatFrom = intent.getStringExtra("what_from");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			overridePendingTransition(R.anim.tran_previous_in,
					R.anim.tran_previous_out);

			break;
		case R.id.tv_submit:
			// The text is read on the UI thread before the thread starts, so the worker gets the
			// reason as it was when submit was tapped. An empty field gives an empty string, and
			// each tap starts another thread.
			reason = cancelReason.getText().toString();
			progressDialog.show();
			new Thread(submitTask).start();
			break;

		default:
			break;
		}

	}

}
