/*
 * Runnable that SubmitReplyThread posts to MineHelpMeBuyInfo's uiHandler on each handled failure
 * path. On the UI thread it shows a short toast and closes the loading dialog.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

class ReplyFailTask implements Runnable {
    final SubmitReplyThread thread;

    ReplyFailTask(SubmitReplyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(this.thread.activity, "", Toast.LENGTH_SHORT).show();
        this.thread.activity.loadingDialog.dismiss();
    }
}
