/*
 * which indexes items directly, so the dialog must list this same array in the same order.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 把选中的一项填入文本框并关闭对话框
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
    final ApplyCourierA activity;
    private final TextView textView;
    private final String[] items;

    ChoiceClickListener(ApplyCourierA activity, TextView textView, String[] items) {
        this.activity = activity;
        this.textView = textView;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A which outside the array, such as a button code, throws ArrayIndexOutOfBoundsException.
        textView.setText(items[which]);
        dialog.dismiss();
    }
}
