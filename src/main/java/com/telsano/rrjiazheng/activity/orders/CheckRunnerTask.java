/*
 * Background runner-status check for the send-order screen. It calls
 * RequestApi.getFreeExpressList, stores the result code in activity.runnerStatus, and sends
 * message 2, on which SendInfoHandler decides whether to start the accept job.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.HttpResult;

class CheckRunnerTask implements Runnable {
    final HelpSendOrderInfoA activity;

    CheckRunnerTask(HelpSendOrderInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpResult httpResult = RequestApi.getFreeExpressList(activity);
        activity.runnerStatus = httpResult.getCode();
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
