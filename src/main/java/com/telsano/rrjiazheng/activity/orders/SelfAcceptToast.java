/*
 * AcceptOrderTask posts this when the row's owner is the logged-in user; it shows a short toast
 * saying you cannot take your own order.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.widget.Toast;

class SelfAcceptToast implements Runnable {
    final AcceptOrderTask task;

    SelfAcceptToast(AcceptOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.adapter.context, "您不能接自己的单！", Toast.LENGTH_SHORT).show();
    }
}
