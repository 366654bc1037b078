package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

//查询快递人员的申请状态
class CourierStatusTask implements Runnable {

    //该Activity
    final MineA activity;

    CourierStatusTask(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void run() {
        //获取自由快递人员发送请求
        activity.requestHelper = RequestApi.getFreeExpressList(activity);
        // requestStatus holds a status code; the handler branches on "S", "T", "Z" and "F".
        activity.requestStatus = activity.requestHelper.getStatus();
        //发送指定的消息编号--->1
        Message msg = new Message();
        // Code 1 makes the handler act on the application status.
        msg.arg1 = 1;
        activity.handler.sendMessage(msg);
    }
}
