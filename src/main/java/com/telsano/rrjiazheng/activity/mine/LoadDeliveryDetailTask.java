/*
 * Background job for MineHelpMeBuyInfo that loads one order's detail and the courier's location,
 * copies the parsed fields onto the activity, and signals its uiHandler. Message 11 goes out only
 * when the tag is the text "null". Message 10 always follows, and 9 is sent when an evaluation id
 * exists. run sends what = 1 last, after those codes. Because all of them go to the same handler
 * queue without delay, they are handled in that order.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.HttpResult;

class LoadDeliveryDetailTask implements Runnable {
    final MineHelpMeBuyInfo activity;

    LoadDeliveryDetailTask(MineHelpMeBuyInfo activity) {
        this.activity = activity;
    }

    public void loadDeliveryDetail() {
        HttpResult helper = OrderApi.fetchReceiptDetail(this.activity.orderId);
        // The location value has the form "lng,lat". For example, "116.3,39.9" gives pickupLng
        // 116.3 and pickupLat 39.9.
        String[] response = OrderApi.fetchLocation(this.activity.userId).getValue().split("\\,");
        if (response != null) {
            // A missing or non-numeric part throws here and is only logged, leaving pickupLng and
            // pickupLat at their earlier values.
            try {
                this.activity.pickupLng = Double.valueOf(response[0]);
                this.activity.pickupLat = Double.valueOf(response[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("快递人位置：" + this.activity.pickupLng + "----" + this.activity.pickupLat);
        this.activity.orderModel = OrderApi.parseDeliveryDetail(helper);
        this.activity.orderType = this.activity.orderModel.getOrderType();
        this.activity.evaluationId = this.activity.orderModel.getSpare4();
        this.activity.takerEvaluationId = this.activity.orderModel.getSpare3();
        this.activity.orderTag = this.activity.orderModel.getTag();
        // Compares against the four-letter text "null", not a Java null; a real null tag skips
        // message 11.
        if (this.activity.orderTag != null && this.activity.orderTag.equals("null")) {
            this.activity.uiHandler.sendEmptyMessage(11);
        }
        System.out.println("派送详情的声音：" + this.activity.orderTag);
        this.activity.uiHandler.sendEmptyMessage(10);
        // An evaluation id counts as present when it is neither null nor the text "null". In that
        // case the static firstLoad flag, shared by every MineHelpMeBuyInfo instance, is cleared.
        if (!(this.activity.evaluationId == null || "null".equals(this.activity.evaluationId))) {
            MineHelpMeBuyInfo.firstLoad = false;
            this.activity.uiHandler.sendEmptyMessage(9);
            System.out.println("" + this.activity.evaluationId);
        }
    }

    @Override
    public void run() {
        loadDeliveryDetail();
        Message msg = new Message();
        msg.what = 1;
        this.activity.uiHandler.sendMessage(msg);
    }
}
