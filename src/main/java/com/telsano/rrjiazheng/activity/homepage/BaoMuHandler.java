/*
 * Runs BaoMu UI updates on the handler's thread by message code: 1 refreshes the amount and
 * shipping cost, 2 reloads price data, and 10 dismisses the payment dialog.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

class BaoMuHandler extends Handler {
    final BaoMu baoMu;

    BaoMuHandler(BaoMu baoMu) {
        this.baoMu = baoMu;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                baoMu.updateAmountText();
                baoMu.updateShippingCost();
                break;
            // LoadListRunnable sends 2 when the fetched price list is empty, so an empty list
            // leads to another loadPriceData call.
            case 2:
                baoMu.loadPriceData();
                break;
            case 10:
                baoMu.paymentDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
