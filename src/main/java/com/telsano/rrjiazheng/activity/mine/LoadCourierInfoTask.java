/*
 * Worker task that looks up the courier by courierUserId, stores the result in userInfo and sends
 * message 5, on which the handler fills the courier name and phone fields.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class LoadCourierInfoTask implements Runnable {

    LoadCourierInfoTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        buyInfo.userInfo = OrderApi.fetchCourierInfo(buyInfo.courierUserId);
        Message msg = new Message();
        msg.what = 5;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
