/*
 * Joins the day and hour that the spinner listeners stored, with one space between them, and shows
 * the result in extraTextView before dismissing.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

/**
 * 确定：显示所选的寄件时间
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
	final SendCourierA owner;

	DialogConfirmListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.extraTextView.setText(owner.sendDay + " " + owner.sendHour);
		dialog.dismiss();
	}
}
