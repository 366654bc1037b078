/*
 * Click listener that first closes the given AlertDialog, then runs the activity's payRunnable on
 * a new thread, so that work stays off the UI thread. Each click starts a separate thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final MineChongZhiA activity;

    private final AlertDialog dialog;

    DialogConfirmListener(MineChongZhiA activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        new Thread(this.activity.payRunnable).start();
    }
}
