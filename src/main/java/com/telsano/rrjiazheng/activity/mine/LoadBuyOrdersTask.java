/*
 * Fetches the next page of orders the user posted, with an empty type filter, and appends them to
 * the activity's shared orderList. It then sends OrderListHandler a code telling it how to refresh
 * the list. pageBuy is incremented before the request, so afterwards it holds the number of the
 * page just fetched.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class LoadBuyOrdersTask implements Runnable {
    final MineFaDanA activity;

    LoadBuyOrdersTask(MineFaDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.buyHelper = OrderApi.fetchMyPostedOrders(this.activity.userName, "", ++this.activity.pageBuy);
        ArrayList<HelpOrder> temp = OrderApi.parseDeliveryList(this.activity.buyHelper);
        if (this.activity.orderList == null) {
            this.activity.orderList = new ArrayList();
        }
        this.activity.orderList.addAll(temp);
        Message msg = new Message();
        // Example: with pageBuy at 0, page 1 is fetched. Five rows give code 1 (adapter rebuilt).
        // Rows on a later page give 11 (adapter only notified). No rows give 21, or 100 when
        // orderList is still empty overall.
        if (temp.size() != 0) {
            if (this.activity.pageBuy == 1) {
                msg.what = 1;
            } else {
                msg.what = 11;
            }
        } else {
            msg.what = 21;
            if (this.activity.orderList.size() == 0) {
                msg.what = 100;
            }
        }
        // serviceTypes[1] travels in msg.obj; the handler passes it to showAdapter for codes 1 and
        // 100.
        msg.obj = this.activity.serviceTypes[1];
        this.activity.handler.sendMessage(msg);
    }
}
