/*
 * Fetches the next page of the user's posted orders with an empty type filter and stores the raw
 * result in buyHelper, the same field LoadBuyOrdersTask writes. The parsed rows are appended to
 * the shared orderList. pageWo is incremented first and has its own count, independent of the
 * other two tasks.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.service.order2.OrderApi;

import java.util.ArrayList;

class LoadWoOrdersTask implements Runnable {
    final MineFaDanA activity;

    LoadWoOrdersTask(MineFaDanA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.buyHelper = OrderApi.fetchMyPostedOrders(this.activity.userName, "", ++this.activity.pageWo);
        ArrayList<HelpOrder> temp = OrderApi.parseDeliveryList(this.activity.buyHelper);
        if (this.activity.orderList == null) {
            this.activity.orderList = new ArrayList();
        }
        this.activity.orderList.addAll(temp);
        Message msg = new Message();
        // Codes follow the other loaders. Example: if pageWo was 0, page 1 is fetched; rows give 1
        // and the adapter is rebuilt. An empty page gives 21, or 100 if orderList is empty
        // overall.
        if (temp.size() != 0) {
            if (this.activity.pageWo == 1) {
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
        // serviceTypes[2] is sent as msg.obj; the handler reads it only for codes 1 and 100.
        msg.obj = this.activity.serviceTypes[2];
        this.activity.handler.sendMessage(msg);
    }
}
