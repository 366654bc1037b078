/*
 * Thread that calls OlinePay.fetchBalance, so the balance lookup runs on its own thread.
 */
package com.telsano.rrjiazheng.activity.homepage;

class OlinePayThread extends Thread {
    final OlinePay olinePay;

    OlinePayThread(OlinePay olinePay) {
        this.olinePay = olinePay;
    }

    @Override
    public void run() {
        olinePay.fetchBalance();
    }
}
