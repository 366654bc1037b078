/*
 * Calls MineHelpMeBuyInfoTG.reloadData when its button is pressed; it does not call dismiss
 * itself.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    final MineHelpMeBuyInfoTG activity;

    ConfirmDialogPositiveListener(MineHelpMeBuyInfoTG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.reloadData();
    }
}
