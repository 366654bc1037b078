package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class SubmitRunnable implements Runnable {
    final Submit submit;

    SubmitRunnable(Submit submit) {
        this.submit = submit;
    }

    public void run() {
        submit.progressHelper = RequestApi.createReceiptCompact(
                submit,
                submit.receiveTimeText,
                submit.extra14,
                submit.itemName,
                submit.itemValue,
                submit.extra3,
                submit.extra0,
                submit.extra4,
                submit.extra5,
                submit.shipperName,
                submit.shipperPhone,
                submit.consignee,
                submit.consigneePhone,
                submit.extra16,
                submit.extra17,
                submit.extra18,
                submit.extra19,
                submit.shippingCost + "",
                submit.extra20,
                submit.extra21,
                submit.extra22,
                submit.extra24,
                submit.receiveTime,
                submit.extra23,
                submit.extra25 + ""
        );
        submit.orderInfo = RequestApi.parseOrderDetailExtended(submit.progressHelper);
        Message message = new Message();
        if (submit.progressHelper.getStatus().equals("S")) {
            message.what = 1;

        } else {
            message.what = 2;
        }
        submit.handler.sendMessage(message);
    }
}
