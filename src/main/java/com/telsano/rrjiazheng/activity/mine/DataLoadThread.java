/*
 * Runs ApplyCourierA.fetchExpressCompanies on its own thread once started.
 */
package com.telsano.rrjiazheng.activity.mine;

/**
 * 加载快递公司列表
 */
class DataLoadThread extends Thread {
    final ApplyCourierA activity;

    DataLoadThread(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchExpressCompanies();
    }
}
