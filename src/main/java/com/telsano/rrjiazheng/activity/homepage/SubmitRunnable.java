/*
 * Sends Submit's form fields to RequestApi.createReceiptCompact and parses the result into
 * Submit.orderInfo. It then sends message 1 to Submit's handler when the status is "S" and message
 * 2 otherwise.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class SubmitRunnable implements Runnable {
    final Submit submit;

    SubmitRunnable(Submit submit) {
        this.submit = submit;
    }

    public void run() {
        // Arguments are positional, so their order must match createReceiptCompact exactly.
        // shippingCost and distance become strings by concatenation; for example, 15.0 becomes
        // "15.0".
        submit.receiptResult = RequestApi.createReceiptCompact(
                submit,
                submit.receiveTimeText,
                submit.itemType,
                submit.itemName,
                submit.itemValue,
                submit.vehicle,
                submit.currentCity,
                submit.deliveryPlace,
                submit.receivingLand,
                submit.shipperName,
                submit.shipperPhone,
                submit.consignee,
                submit.consigneePhone,
                submit.textExplain,
                submit.voiceExplain,
                submit.coordinates,
                submit.premium,
                submit.shippingCost + "",
                submit.serviceCategory,
                submit.paymentType,
                submit.itemPhoto,
                submit.orderType,
                submit.receiveTime,
                submit.prepaidPay,
                submit.distance + ""
        );
        // orderInfo is parsed before the status check, so it is set on failure too.
        submit.orderInfo = RequestApi.parseOrderDetailExtended(submit.receiptResult);
        Message message = new Message();
        if (submit.receiptResult.getStatus().equals("S")) {
            message.what = 1;

        } else {
            message.what = 2;
        }
        submit.handler.sendMessage(message);
    }
}
