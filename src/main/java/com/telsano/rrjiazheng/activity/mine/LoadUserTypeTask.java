package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.HttpResult;

class LoadUserTypeTask implements Runnable {

    LoadUserTypeTask(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void run() {
        HttpResult h;
        h = RequestApi.getFreeExpressList(buyInfo);
        buyInfo.strSpare6 = h.getResult();
        Message msg = new Message();
        msg.what = 2;
        buyInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfo buyInfo;
}
