/*
 * Handles a date picked in a DateTimePicker by storing its formatted text in the QingXi screen's
 * extraNote. It then starts the activity described by the intent that buildSubmitIntent returns.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;

import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

class DatePickStartListener implements DateTimePicker.OnDateSelectListener {
	final QingXi owner;

	DatePickStartListener(QingXi paramQingXi) {
		super();
		owner = paramQingXi;
	}

	@Override
	public void onDateSelect(Date paramDate) {
		owner.extraNote = ViewUtil.formatDate(paramDate);
		Intent localIntent = owner.buildSubmitIntent();
		owner.startActivity(localIntent);
	}
}
