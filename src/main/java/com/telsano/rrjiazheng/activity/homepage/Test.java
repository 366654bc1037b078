/*
 * Shows two dialogs as soon as the activity is created: a notice that cannot be cancelled, with
 * one button, and a leave confirmation whose buttons use TestEmptyClickListener and
 * FinishClickListener. No layout is set, and the second dialog opens on top of the first.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.telsano.rrjiazheng.baseactivity.BaseActivity;

public class Test extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 普通对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("这是一个普通的对话框！");
		builder.setCancelable(false);
		builder.setNegativeButton("知道了！", new CancelClickListener(this));
		Dialog dialog = builder.create();
		dialog.show();

		new AlertDialog.Builder(this).setTitle("离开").setMessage("真要啊")
				.setNegativeButton("取消", new TestEmptyClickListener(this)) // 取消
				.setPositiveButton("确定", new FinishClickListener(this))
				.show();
	}
}
