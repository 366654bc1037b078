/*
 * Dialog button listener that dismisses the dialog whose button was pressed, and leaves the order
 * screen and its fields untouched.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class AcceptDialogCancelListener implements DialogInterface.OnClickListener {

    AcceptDialogCancelListener(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }

    final MineHelpMeBuyInfo buyInfo;
}
