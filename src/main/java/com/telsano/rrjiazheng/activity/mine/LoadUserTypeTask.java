/*
 * Worker task that fetches the user's status, stores its result in courierStatus and sends message
 * 2; the handler goes on to accept the order only for a "T" status, and otherwise opens the
 * courier application screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class LoadUserTypeTask implements Runnable {

    LoadUserTypeTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        buyInfo.courierStatus = RequestApi.getFreeExpressList(buyInfo).getResult();
        Message msg = new Message();
        msg.what = 2;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
