/*
 * Runs on a worker thread, submits the courier application through the owning activity, then
 * notifies that activity's handler with a message whose arg1 is 1.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;
import android.util.Log;

//申请快递人员的任务
class ApplyCourierSubmitTask implements Runnable {

    final ApplyCourierA courier;

    //持有所属的Activity
    ApplyCourierSubmitTask(ApplyCourierA applyCourier) {
        courier = applyCourier;
    }

    @Override
    public void run() {
        String jsonString;
        //提交申请并获取结果
        jsonString = courier.sendApplication();
        // Only arg1 is set. The result text is logged but not attached to the message.
        Message msg = new Message();
        msg.arg1 = 1;
        //打印LOG
        Log.i("mylog", "请求结果为-->" + jsonString);
        //handler将消息发往指定的handleMessage(Message msg)中,
        courier.expressHandler.sendMessage(msg);
    }
}
