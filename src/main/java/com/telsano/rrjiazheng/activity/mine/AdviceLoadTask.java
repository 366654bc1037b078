/*
 * Background job that submits the activity's content text through RequestApi and stores the
 * returned helper and its code on the activity. When content matches the compared literal, it
 * posts EmptyAdviceToast to the UI thread instead of submitting. In both cases it then signals the
 * handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class AdviceLoadTask implements Runnable {
    final MineAdviceA activity;

    AdviceLoadTask(MineAdviceA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!"".equals(this.activity.content)) {
            this.activity.submitHelper = RequestApi.submitFeedback(this.activity.content, this.activity);
            this.activity.submitResult = this.activity.submitHelper.getCode();
        } else {
            this.activity.runOnUiThread(new EmptyAdviceToast(this));
        }
        // The message with arg1 = 1 is sent even when nothing was submitted, so AdviceHandler then
        // sees whatever submitResult held before.
        Message msg = new Message();
        msg.arg1 = 1;
        this.activity.handler.sendMessage(msg);
    }
}
