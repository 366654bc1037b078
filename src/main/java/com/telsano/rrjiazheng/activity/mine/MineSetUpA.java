/*
 * Settings menu that routes each row click to its target. The login password, withdrawal password
 * and about rows open new activities, while clear-records opens a dialog. That dialog's clear and
 * close buttons get listeners holding the views from the dialog or the dialog itself.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 * 设置界面：清除录音、修改登录密码、设置提现密码、关于
 */
public class MineSetUpA extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setup);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.ll_clearRecords).setOnClickListener(this);
		findViewById(R.id.ll_setPassword).setOnClickListener(this);
		findViewById(R.id.ll_setTXPassword).setOnClickListener(this);
		findViewById(R.id.ll_about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_clearRecords:
			showClearRecordsDialog();
			break;
		case R.id.ll_setPassword:
			startActivity(new Intent(this, MineSetPasswordA.class));
			break;
		case R.id.ll_setTXPassword:
			startActivity(new Intent(this, MineSetTXPasswordA.class));
			break;
		case R.id.ll_about:
			startActivity(new Intent(this, MineAboutA.class));
			break;
		}
	}

	private void showClearRecordsDialog() {
		// Inflated without a parent because AlertDialog attaches it through setView.
		View content = getLayoutInflater().inflate(R.layout.dialog_clear_records, null);
		// show() returns the dialog, which the close listener needs in order to dismiss it.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("清除录音").setView(content).show();
		// The buttons and views are looked up in content because they live in the dialog's view,
		// not in the activity layout; the clear listener gets the status text and both layouts
		// from there.
		content.findViewById(R.id.bt_clear).setOnClickListener(new ClearRecordsClickListener(this,
				(TextView) content.findViewById(R.id.tv_status), (LinearLayout) content.findViewById(R.id.ll_records),
				(LinearLayout) content.findViewById(R.id.ll_empty)));
		content.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(this, dialog));
	}
}
