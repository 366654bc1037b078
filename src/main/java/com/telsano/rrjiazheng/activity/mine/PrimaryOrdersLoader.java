/*
 * Loads the next page of passed receipts for the activity's city with an empty type. It appends
 * the parsed orders to the activity's helpOrders list and posts a code with serviceTypes[2] to its
 * handler: 1 or 11 for a non-empty first or later page, 21 for an empty page, and 100 if nothing
 * has accumulated.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class PrimaryOrdersLoader implements Runnable {
    private final JinQiCuoGuoDeDanA activity;

    PrimaryOrdersLoader(JinQiCuoGuoDeDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pre-increment makes the requested page the same one tested below, so a pageHelp of 0
        // requests page 1.
        activity.sendLoadState = OrderApi.fetchPassedReceipts(activity.city, "", ++activity.pageHelp);
        ArrayList<HelpOrder> list = OrderApi.parseDeliveryList(activity.sendLoadState);
        if (activity.helpOrders == null) {
            activity.helpOrders = new ArrayList<HelpOrder>();
        }
        activity.helpOrders.addAll(list);
        Message msg = new Message();
        if (list.size() != 0) {
            if (activity.pageHelp == 1) {
                msg.what = 1;
            } else {
                msg.what = 11;
            }
        } else {
            msg.what = 21;
            if (activity.helpOrders.size() == 0) {
                msg.what = 100;
            }
        }
        msg.obj = activity.serviceTypes[2];
        activity.handler.sendMessage(msg);
    }
}
