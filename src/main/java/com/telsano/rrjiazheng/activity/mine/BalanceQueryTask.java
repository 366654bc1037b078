/*
 * Background job that fetches balance data through RequestApi.getTurnInfo and stores it in the
 * activity's queryHelper field. It then sends what = 2, so RechargeHandler saves the balance into
 * preferences.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class BalanceQueryTask implements Runnable {
    final MineChongZhiA activity;

    BalanceQueryTask(MineChongZhiA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        this.activity.queryHelper = RequestApi.getTurnInfo(this.activity);
        msg.what = 2;
        this.activity.handler.sendMessage(msg);
    }
}
