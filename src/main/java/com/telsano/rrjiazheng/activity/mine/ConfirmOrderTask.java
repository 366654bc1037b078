/*
 * Worker task that sends a rating request for the activity's orderIdForPay, stores the reply in
 * the shared requestHelper field, then sends message 101, on which the handler opens the rating
 * screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class ConfirmOrderTask implements Runnable {

    ConfirmOrderTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        buyInfo.requestHelper = RequestApi.rateEvaluation("", String.valueOf(buyInfo.orderIdForPay));
        Message msg = new Message();
        msg.what = 101;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
