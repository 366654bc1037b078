/*
 * Background job that requests coupon data for the activity's current cashAmount and stores the
 * result in queryHelper. It then sends what = 3 so RechargeHandler shows a coupon dialog. It
 * writes the same queryHelper field as BalanceQueryTask, and the handler tells the two apart only
 * by the what code.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class CouponQueryTask implements Runnable {
    final MineChongZhiA activity;

    CouponQueryTask(MineChongZhiA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        this.activity.queryHelper = RequestApi.getDiscountInfoByUser(this.activity, this.activity.cashAmount, "");
        msg.what = 3;
        this.activity.handler.sendMessage(msg);
    }
}
