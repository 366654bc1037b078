/*
 * Runnable that AdviceLoadTask posts to the UI thread when there is no feedback content. It shows
 * a long toast asking the user to enter their feedback.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

class EmptyAdviceToast implements Runnable {
    final AdviceLoadTask task;

    EmptyAdviceToast(AdviceLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.activity.getApplicationContext(), "请输入您的宝贵意见！", Toast.LENGTH_LONG).show();
    }
}
