/*
 * Worker task that sends a reply request for orderIdForPay, stores the reply in requestHelper,
 * then sends message 100; the handler opens the rating screen only when that reply's result is
 * "S".
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class EvaluateCheckTask implements Runnable {

    EvaluateCheckTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        buyInfo.requestHelper = RequestApi.replyToEvaluation(String.valueOf(buyInfo.orderIdForPay));
        Message msg = new Message();
        msg.what = 100;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
