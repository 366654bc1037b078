/*
 * Dialog button listener that calls MineHelpMeBuyInfo's startLoading whenever it is clicked. It
 * does not look at which button was pressed.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MineHelpMeBuyInfo activity;

    ConfirmClickListener(MineHelpMeBuyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startLoading();
    }
}
