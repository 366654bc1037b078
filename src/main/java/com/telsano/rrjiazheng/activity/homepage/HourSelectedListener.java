/*
 * Copies the selected item into SendCourierA.sendHour, and DialogConfirmListener joins it after
 * sendDay. The cast assumes the adapter holds Strings.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记下所选的寄件小时
 */
class HourSelectedListener implements AdapterView.OnItemSelectedListener {
	final SendCourierA owner;

	HourSelectedListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.sendHour = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
