package com.telsano.rrjiazheng.main;

import android.os.Message;
import android.widget.Toast;

import com.telsano.rrjiazheng.service.user.UserApi;

/**
 * Receives LoginTask's results: on success saves the credentials that WelcomeLoadRunnable reads
 * on the next start and enters the app as WelcomeHandler does; otherwise shows the server's message.
 */
class LoginHandler extends WelcomeHandler {

    LoginHandler(LoginA loginA) {
        super(loginA);
    }

    @Override
    public void handleMessage(Message msg) {
        // Both login and price list must report "S"; a failed price fetch alone also counts as a
        // failed login.
        if (this.activity.loginResult.getStatus().equals("S") && this.activity.priceResult.getStatus().equals("S")) {
            // The password is stored exactly as typed, before enter() runs.
            UserApi.saveSetting(this.activity, "userid", this.activity.userInfo.getUserId());
            UserApi.saveSetting(this.activity, "password", this.activity.userInfo.getPassword());
            UserApi.saveSetting(this.activity, "login_type", this.activity.userInfo.getLoginType());
            enter();
        } else {
            // The message comes from loginResult only, even when just the price fetch failed.
            Toast.makeText(this.activity, LoginA.serverMessage(this.activity.loginResult, "登录失败，检查网络是否连接！"), Toast.LENGTH_SHORT).show();
        }
    }
}
