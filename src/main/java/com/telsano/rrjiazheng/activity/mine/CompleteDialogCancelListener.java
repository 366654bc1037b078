/*
 * Only dismisses the dialog. The MineHelpMeBuyInfo reference is kept, but nothing on it is read or
 * changed.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class CompleteDialogCancelListener implements DialogInterface.OnClickListener {
    final MineHelpMeBuyInfo activity;

    CompleteDialogCancelListener(MineHelpMeBuyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
