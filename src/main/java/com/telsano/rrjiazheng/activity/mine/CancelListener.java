/*
 * Bound to a dialog of ApplyCourierA. It changes nothing on the activity, so a cancelled choice
 * leaves earlier fields as they were.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

/**
 * 取消：只关闭对话框
 */
class CancelListener implements DialogInterface.OnClickListener {
    final ApplyCourierA activity;

    CancelListener(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
