/*
 * Dispatches messages to the BaoJie screen on the handler's thread: what 1 refreshes the unit
 * labels and then the shipping cost, and any other value reloads price data.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

class BaoJieHandler extends Handler {
    final BaoJie owner;

    BaoJieHandler(BaoJie paramBaoJie) {
        super();
        owner = paramBaoJie;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            owner.updateUnitLabels();
            owner.updateShippingCost();
            return;
        } else {
            owner.loadPriceData();
        }
    }
}
