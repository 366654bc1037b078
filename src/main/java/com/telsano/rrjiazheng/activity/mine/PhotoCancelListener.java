/*
 * Dialog button listener for MineInfomationA that only dismisses the dialog it was clicked on,
 * whichever button was pressed.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

/**
 * 关闭更换头像对话框
 */
class PhotoCancelListener implements DialogInterface.OnClickListener {
    final MineInfomationA activity;

    PhotoCancelListener(MineInfomationA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
