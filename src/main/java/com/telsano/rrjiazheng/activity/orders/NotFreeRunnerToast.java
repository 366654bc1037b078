/*
 * AcceptOrderTask posts this when the runner-status code does not match; it shows a long toast
 * saying the user is no longer a free runner.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.widget.Toast;

class NotFreeRunnerToast implements Runnable {
    final AcceptOrderTask task;

    NotFreeRunnerToast(AcceptOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.adapter.context, "你不是自由跑腿人了，无法接单！", Toast.LENGTH_LONG).show();
    }
}
