/*
 * Runs away from the UI thread. It fetches the buy relation for the activity's orderId, stores the
 * result in activity.response, then sends message 1 to the activity's handler, which reads that
 * field.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class AcceptBuyOrderTask implements Runnable {
    final HelpBuyOrdersInfoA activity;

    AcceptBuyOrderTask(HelpBuyOrdersInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.response = OrderApi.fetchBuyRelation(activity, activity.orderId, "");
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
