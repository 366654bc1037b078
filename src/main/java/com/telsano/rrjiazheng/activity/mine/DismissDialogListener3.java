package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {

    DismissDialogListener3(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }

    final MineHelpMeBuyInfo buyInfo;
}
