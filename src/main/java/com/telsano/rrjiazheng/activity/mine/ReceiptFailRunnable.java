/*
 * Runs on the UI handler when SendReceiptThread gets a result other than "S": shows a failure
 * toast and closes the loading dialog.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

class ReceiptFailRunnable implements Runnable {

    ReceiptFailRunnable(SendReceiptThread thread) {
        receiptThread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(receiptThread.tgInfo, "操作失败", Toast.LENGTH_SHORT).show();
        receiptThread.tgInfo.loadingDialog.dismiss();
    }

    final SendReceiptThread receiptThread;
}
