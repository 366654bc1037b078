/*
 * Date picker callback for BaoMu. It stores the picked date, formatted by ViewUtil, in extraInfo,
 * then builds BaoMu's submit intent and starts it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;

import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

class BaoMuDateListener implements DateTimePicker.OnDateSelectListener {
    final BaoMu baoMu;

    BaoMuDateListener(BaoMu baoMu) {
        this.baoMu = baoMu;
    }

    @Override
    public void onDateSelect(Date date) {
        baoMu.extraInfo = ViewUtil.formatDate(date);
        Intent intent = baoMu.buildSubmitIntent();
        baoMu.startActivity(intent);
    }
}
