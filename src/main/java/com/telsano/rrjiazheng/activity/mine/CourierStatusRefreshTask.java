/*
 * Makes the same courier status request as the status check but posts arg1 111, so the handler
 * only toggles which apply layout is visible instead of navigating.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

//刷新快递人员状态的任务
class CourierStatusRefreshTask implements Runnable {

    //锁定该Activity
    final MineA activity;

    CourierStatusRefreshTask(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void run() {
        //获取自由快递人员的申请通过状态
        activity.requestHelper = RequestApi.getFreeExpressList(activity);
        activity.requestStatus = activity.requestHelper.getStatus();
        //发送指定的消息编号--->111
        Message msg = new Message();
        msg.arg1 = 111;
        activity.handler.sendMessage(msg);
    }
}
