/*
 * Writes the date picked in a DateTimePicker into the owner's receive-time view, formatted by
 * ViewUtil.formatDate; nothing else on the owner changes.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

class DatePickCallback implements DateTimePicker.OnDateSelectListener {
	final Optional owner;

	DatePickCallback(Optional paramOptional) {
		super();
		this.owner = paramOptional;
	}

	@Override
	public void onDateSelect(Date paramDate) {
		owner.receiveTimeView.setText(ViewUtil.formatDate(paramDate));
	}
}
