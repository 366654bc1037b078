/*
 * Worker-thread task that sends the order's problem report with its reason and order id, keeps the
 * reply in requestHelper, then posts message 1 to the activity's handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * Sends the reported problem of the order to Rliuyan.action.
 */
class SubmitExceptionTask implements Runnable {
    final OrdersException activity;

    SubmitExceptionTask(OrdersException activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestHelper = RequestApi.replyLeaveMessage(activity.reason, String.valueOf(activity.orderId));
        activity.handler.sendEmptyMessage(1);
    }
}
