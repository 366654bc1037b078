/*
 * Choice listener for an ApplyCourierA dialog; it keeps the activity and the showType given at
 * construction, and on any choice it dismisses the dialog.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

/**
 * 工作时间段的选择（showType "1" 为开始时间）：选中后关闭对话框
 */
class OptionSelectListener implements DialogInterface.OnClickListener {
    final ApplyCourierA activity;
    final String showType;

    OptionSelectListener(ApplyCourierA activity, String showType) {
        this.activity = activity;
        this.showType = showType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
