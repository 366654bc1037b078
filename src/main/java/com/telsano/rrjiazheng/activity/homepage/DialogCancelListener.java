/*
 * Only dismisses the dialog. No SendCourierA field changes, so sendDay and sendHour keep what the
 * spinners last set.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

/**
 * 取消：关闭对话框
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
	final SendCourierA owner;

	DialogCancelListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
