/*
 * Date picker callback for BaoJie. It stores the picked date, formatted by ViewUtil, in extraInfo,
 * then builds BaoJie's submit intent and starts it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;

import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

class BaoJieDateListener implements DateTimePicker.OnDateSelectListener {
    final BaoJie baoJie;

    BaoJieDateListener(BaoJie baoJie) {
        this.baoJie = baoJie;
    }

    @Override
    public void onDateSelect(Date date) {
        baoJie.extraInfo = ViewUtil.formatDate(date);
        Intent intent = baoJie.buildSubmitIntent();
        baoJie.startActivity(intent);
    }
}
