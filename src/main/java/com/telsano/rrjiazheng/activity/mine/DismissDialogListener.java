/*
 * Dialog button listener that only dismisses the dialog; the activity reference it holds is not
 * used.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    //该Activity
    final MineA activity;

    //锁定指定的Activity
    DismissDialogListener(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
