/*
 * Dialog button listener that starts the activity's phone-binding task on a new thread, so each
 * click gets its own thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    //该Activity
    final MineA activity;

    //锁定指定的Activity
    ConfirmDialogListener(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //执行更新任务
        new Thread(activity.bindPhoneRunnable).start();
    }
}
