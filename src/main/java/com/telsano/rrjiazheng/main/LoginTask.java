package com.telsano.rrjiazheng.main;

import com.telsano.rrjiazheng.service.user.UserApi;

/**
 * Logs in with what the user typed and fetches the prices off the main thread, then hands both
 * results to LoginA's handler as message 1.
 */
class LoginTask implements Runnable {

    final LoginA activity;

    LoginTask(LoginA loginA) {
        this.activity = loginA;
    }

    @Override
    public void run() {
        this.activity.loginResult = UserApi.requestLogin(this.activity.userInfo, this.activity);
        // The price list is fetched even if login failed; the handler checks both statuses.
        this.activity.priceResult = UserApi.fetchPriceList(this.activity);
        this.activity.handler.sendEmptyMessage(1);
    }
}
