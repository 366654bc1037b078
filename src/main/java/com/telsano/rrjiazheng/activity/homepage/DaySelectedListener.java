/*
 * Copies the selected item into SendCourierA.sendDay, and DialogConfirmListener later joins it
 * with sendHour. The cast assumes the adapter holds Strings.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记下所选的寄件日期
 */
class DaySelectedListener implements AdapterView.OnItemSelectedListener {
	final SendCourierA owner;

	DaySelectedListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.sendDay = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
