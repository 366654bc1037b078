package com.telsano.rrjiazheng.activity.orders;

import android.os.Message;

import com.telsano.rrjiazheng.service.user.UserApi;

class ReloginTask implements Runnable {
    final HelpBuyOrdersInfoA activity;

    ReloginTask(HelpBuyOrdersInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // re-login to refresh the runner status; AcceptResultHandler reads it on the main thread
        activity.response = UserApi.requestLogin(activity.userInfo, activity);
        activity.userInfo = UserApi.parseUserInfo(activity.response);
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
