/*
 * Worker task that sends the accept request for orderId, stores the reply in requestHelper and
 * sends message 3, on which the handler checks for result "S", "Y" or other.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class TakeOrderTask implements Runnable {

    TakeOrderTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        buyInfo.requestHelper = OrderApi.fetchSingleRelation(buyInfo, String.valueOf(buyInfo.orderId));
        Message msg = new Message();
        msg.what = 3;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
