/*
 * Background job for the send-order detail screen. It requests the single relation for the
 * activity's orderId, stores it in activity.response, then sends message 1, which SendInfoHandler
 * handles by reading that field.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class AcceptSendOrderTask implements Runnable {
    final HelpSendOrderInfoA activity;

    AcceptSendOrderTask(HelpSendOrderInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.response = OrderApi.fetchSingleRelation(activity, activity.orderId);
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
