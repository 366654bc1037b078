/*
 * Logs in with the user id, password and login type saved in the "loading" preferences, and
 * fetches the price list. Both results are stored on WelcomeA. It then sends message 1 to the
 * activity's handler, which decides whether to enter the app or go back to login.
 */
package com.telsano.rrjiazheng.main;

import android.content.Context;
import android.os.Message;

import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.service.user.UserApi;

class WelcomeLoadRunnable implements Runnable {

    final WelcomeA activity;

    WelcomeLoadRunnable(WelcomeA welcomeA) {
        this.activity = welcomeA;
    }

    @Override
    public void run() {
        this.activity.preferences = this.activity.getSharedPreferences("loading", Context.MODE_PRIVATE);
        // Missing keys default to empty strings, so a first launch still sends a login request,
        // with blank credentials.
        this.activity.userId = this.activity.preferences.getString("userid", "");
        String password = this.activity.preferences.getString("password", "");
        String loginType = this.activity.preferences.getString("login_type", "");
        this.activity.userInfo = new UserInfo();
        this.activity.userInfo.setUserId(this.activity.userId);
        this.activity.userInfo.setPassword(password);
        this.activity.userInfo.setLatitude(this.activity.latitude);
        this.activity.userInfo.setLongitude(this.activity.longitude);
        this.activity.userInfo.setClientInfo(WelcomeA.clientInfo);
        this.activity.userInfo.setLoginType(loginType);
        // The two requests run one after the other, and both finish before the message is sent, so
        // the handler sees both results set.
        this.activity.loginResult = UserApi.requestLogin(this.activity.userInfo, this.activity);
        this.activity.priceResult = UserApi.fetchPriceList(this.activity);
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
