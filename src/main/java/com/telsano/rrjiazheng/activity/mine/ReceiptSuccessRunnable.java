/*
 * Runs on the UI handler when SendReceiptThread gets result "S": shows a success toast, turns the
 * single button into a disabled "已完成" and closes the loading dialog.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

class ReceiptSuccessRunnable implements Runnable {

    ReceiptSuccessRunnable(SendReceiptThread thread) {
        receiptThread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(receiptThread.tgInfo, "操作成功", Toast.LENGTH_SHORT).show();
        receiptThread.tgInfo.btnSingle.setText("已完成");
        receiptThread.tgInfo.btnSingle.setEnabled(false);
        receiptThread.tgInfo.loadingDialog.dismiss();
    }

    final SendReceiptThread receiptThread;
}
