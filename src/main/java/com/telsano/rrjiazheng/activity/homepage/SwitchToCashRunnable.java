/*
 * Waits one minute on its own thread, then sends a single online-to-cash request for OlinePay's
 * user, time and order category.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.service.order2.OrderApi;

class SwitchToCashRunnable implements Runnable {
    final OlinePay olinePay;

    SwitchToCashRunnable(OlinePay olinePay) {
        this.olinePay = olinePay;
    }

    public void run() {
        // 等待一分钟后发送一次请求
        try {
            Thread.sleep(60 * 1000);
            OrderApi.buildOnlineToMoneyRequest(olinePay, olinePay.userId, olinePay.time, olinePay.orderCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
