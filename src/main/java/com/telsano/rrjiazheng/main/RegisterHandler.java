package com.telsano.rrjiazheng.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives RegisterTask's result: on success returns to the login screen, otherwise shows the
 * server's message and stays.
 */
class RegisterHandler extends Handler {

    final RegisterA activity;

    RegisterHandler(RegisterA registerA) {
        this.activity = registerA;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message counts as the register result; msg.what is not checked. registerResult must
        // be set before the message is sent. "S" counts as success.
        if (this.activity.registerResult.getStatus().equals("S")) {
            Toast.makeText(this.activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else {
            Toast.makeText(this.activity, LoginA.serverMessage(this.activity.registerResult, "注册失败，检查网络是否连接！"), Toast.LENGTH_SHORT).show();
        }
    }
}
