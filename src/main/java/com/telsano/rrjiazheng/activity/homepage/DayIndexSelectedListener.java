/*
 * Stores the selected spinner position in SendCourierA.sendDayIndex. Clearing the selection does
 * nothing, so the last index stays.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记下所选的寄件日期的序号
 */
class DayIndexSelectedListener implements AdapterView.OnItemSelectedListener {
	final SendCourierA owner;

	DayIndexSelectedListener(SendCourierA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.sendDayIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
