package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final OlinePay pay;

    DismissDialogListener2(OlinePay activity) {
        pay = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
