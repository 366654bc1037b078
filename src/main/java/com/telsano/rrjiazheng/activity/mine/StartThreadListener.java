/*
 * Dialog button listener that runs MineHelpMeBuyInfo's userTypeTask on a new thread, whichever
 * button was pressed. Each click starts a separate thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class StartThreadListener implements DialogInterface.OnClickListener {
    final MineHelpMeBuyInfo activity;

    StartThreadListener(MineHelpMeBuyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(this.activity.userTypeTask).start();
    }
}
