/*
 * Fetches the order's relation record on the calling thread, keeps the reply in the activity's
 * helper, then posts message 3 to uiHandler.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class TakeOrderRunnable implements Runnable {

    TakeOrderRunnable(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void run() {
        tgInfo.helper = OrderApi.fetchSingleRelation(tgInfo, String.valueOf(tgInfo.orderId));
        tgInfo.uiHandler.sendEmptyMessage(3);
    }

    final MineHelpMeBuyInfoTG tgInfo;
}
