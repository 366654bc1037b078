/*
 * Date picker callback for TongCheng. It stores the picked date, formatted by ViewUtil, as
 * receiveTimeText, then builds TongCheng's submit intent and starts it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;

import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

class DateSelectListener implements DateTimePicker.OnDateSelectListener {
    final TongCheng tongCheng;

    DateSelectListener(TongCheng tongCheng) {
        this.tongCheng = tongCheng;
    }

    @Override
    public void onDateSelect(Date date) {
        tongCheng.receiveTimeText = ViewUtil.formatDate(date);
        Intent intent = tongCheng.buildSubmitIntent();
        tongCheng.startActivity(intent);
    }
}
