/*
 * Runs on the looper of the thread that created it. LoadListTask sends what 2 when the price list
 * comes back empty, and message values other than 0 and 2 are ignored.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

/**
 * what 2 reloads the prices; what 0 recomputes the price.
 */
class QingXiHandler extends Handler {
    final QingXi owner;

    QingXiHandler(QingXi paramQingXi) {
        super();
        owner = paramQingXi;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 2) {
            owner.loadPrices();
        } else if (paramMessage.what == 0) {
            owner.updatePrice();
        }
    }
}
