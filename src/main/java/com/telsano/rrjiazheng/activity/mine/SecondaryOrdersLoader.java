/*
 * Follows the same steps as the empty-type loader but passes "B", pages with pageBuy and tags the
 * message with serviceTypes[1]. Both loaders write the activity's sendLoadState and helpOrders
 * fields. The codes are 1 or 11 for a non-empty first or later page, 21 for an empty page, and 100
 * when helpOrders is still empty.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class SecondaryOrdersLoader implements Runnable {
    private final JinQiCuoGuoDeDanA activity;

    SecondaryOrdersLoader(JinQiCuoGuoDeDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendLoadState = OrderApi.fetchPassedReceipts(activity.city, "B", ++activity.pageBuy);
        ArrayList<HelpOrder> list = OrderApi.parseDeliveryList(activity.sendLoadState);
        if (activity.helpOrders == null) {
            activity.helpOrders = new ArrayList<HelpOrder>();
        }
        activity.helpOrders.addAll(list);
        Message msg = new Message();
        if (list.size() != 0) {
            if (activity.pageBuy == 1) {
                msg.what = 1;
            } else {
                msg.what = 11;
            }
        } else {
            msg.what = 21;
            // helpOrders may also hold orders the other loader added, so an empty page gives 100
            // only when the shared list has none.
            if (activity.helpOrders.size() == 0) {
                msg.what = 100;
            }
        }
        msg.obj = activity.serviceTypes[1];
        activity.handler.sendMessage(msg);
    }
}
