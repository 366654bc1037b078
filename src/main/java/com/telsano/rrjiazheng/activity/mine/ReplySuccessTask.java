/*
 * Posted by SubmitReplyThread when the server's result matches. On the UI thread it shows a toast,
 * relabels btnSingle and disables it so the request cannot be sent again from that button, then
 * closes the loading dialog.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

class ReplySuccessTask implements Runnable {
    final SubmitReplyThread thread;

    ReplySuccessTask(SubmitReplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(this.thread.activity, "", Toast.LENGTH_SHORT).show();
        this.thread.activity.btnSingle.setText("");
        this.thread.activity.btnSingle.setEnabled(false);
        this.thread.activity.loadingDialog.dismiss();
    }
}
