/*
 * Dialog button listener that only dismisses the dialog, leaving the OlinePay activity open and
 * unchanged.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class UnpaidOrderStayListener implements DialogInterface.OnClickListener {

    final OlinePay pay;

    UnpaidOrderStayListener(OlinePay activity) {
        pay = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
