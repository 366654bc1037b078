/*
 * Binds the phone number typed in the activity to the user account on a worker thread, stores the
 * request result on the activity, then posts arg1 4.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

//绑定手机号任务
class BindPhoneTask implements Runnable {

    final MineA activity;

    BindPhoneTask(MineA mineActivity) {
        activity = mineActivity;
    }

    //绑定手机号码
    @Override
    public void run() {
        // Kept in lastPhone so the handler can save exactly the submitted number once the bind
        // succeeds.
        activity.lastPhone = activity.phoneEdit.getText().toString();
        //将用户账号和手机号码绑定起来
        activity.loadHelper = RequestApi.bindPhone(activity.userId, activity.lastPhone);
        activity.requestStatus = activity.loadHelper.getStatus();
        //发送一个消息，表示用户保存到服务器端运行完成
        Message msg = new Message();
        msg.arg1 = 4;
        activity.handler.sendMessage(msg);
    }
}
