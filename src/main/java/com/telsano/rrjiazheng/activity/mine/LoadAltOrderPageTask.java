/*
 * Background task that fetches the next page of orders by pre-incrementing the activity's buyPage
 * counter. It appends the results to the shared order list, then posts a status code with
 * serviceTypes[1] to the handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class LoadAltOrderPageTask implements Runnable {
    final MineJieDanA activity;

    LoadAltOrderPageTask(MineJieDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.httpHelper = OrderApi.fetchSingleOrders(activity.loginUserId, "",
                ++activity.buyPage);

        ArrayList<HelpOrder> newOrders = OrderApi.parseDeliveryList(activity.httpHelper);

        if (activity.orderList == null) {
            activity.orderList = new ArrayList<HelpOrder>();
        }

        activity.orderList.addAll(newOrders);

        Message lmsg = new Message();

        // Items on page 1 give code 1 and items on a later page give 11. No items give 21, or 100
        // if the whole list is still empty. For example, buyPage 2 returning nothing after 10
        // loaded orders gives 21.
        if (newOrders.size() != 0) {

            if (activity.buyPage == 1) {
                lmsg.what = 1;
            } else {
                lmsg.what = 11;
            }
        } else {
            lmsg.what = 21;
            if (activity.orderList.size() == 0) {
                lmsg.what = 100;
            }
        }

        lmsg.obj = activity.serviceTypes[1];
        activity.handler.sendMessage(lmsg);
    }
}
