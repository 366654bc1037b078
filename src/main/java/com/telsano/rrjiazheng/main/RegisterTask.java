package com.telsano.rrjiazheng.main;

import com.telsano.rrjiazheng.service.user.UserApi;

/**
 * Registers the phone and password the user confirmed, off the main thread, then hands the result
 * to RegisterA's handler as message 1.
 */
class RegisterTask implements Runnable {

    final RegisterA activity;

    RegisterTask(RegisterA registerA) {
        this.activity = registerA;
    }

    @Override
    public void run() {
        // Assign first, because the handler reads registerResult as soon as message 1 arrives.
        this.activity.registerResult = UserApi.requestRegister(this.activity.userInfo, this.activity);
        this.activity.handler.sendEmptyMessage(1);
    }
}
