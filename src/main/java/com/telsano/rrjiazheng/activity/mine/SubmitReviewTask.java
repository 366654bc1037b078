/*
 * Worker-thread task that sends the rating fields held on Pingjia, with the order id converted to
 * a string. It keeps the reply in requestHelper, then posts message 1 so the activity's handler
 * can report the outcome.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * Sends the rating (score, tags and comment) of the order to addEvaluation.action.
 */
class SubmitReviewTask implements Runnable {
    final Pingjia activity;

    SubmitReviewTask(Pingjia activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestHelper = RequestApi.addEvaluation(activity.senderName, activity.takerName, activity.evaluationType,
                String.valueOf(activity.orderId), activity.comment, activity.score, activity.currentTime);
        activity.handler.sendEmptyMessage(1);
    }
}
