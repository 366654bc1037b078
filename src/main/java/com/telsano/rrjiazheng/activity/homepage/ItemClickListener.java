/*
 * Shows the chosen payment label on BaoMu, using which directly as the labels index. It then sends
 * message 10, which makes BaoMuHandler dismiss the payment dialog 200 ms later.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;
import android.os.Message;

class ItemClickListener implements DialogInterface.OnClickListener {
    final BaoMu baoMu;
    private final String[] labels;

    ItemClickListener(BaoMu baoMu, String[] labels) {
        this.baoMu = baoMu;
        this.labels = labels;
    }

    public void onClick(DialogInterface dialog, int which) {
        baoMu.paymentTypeText.setText(labels[which]);
        Message message = new Message();
        message.what  = 10;
        baoMu.handler.sendMessageDelayed(message,200);
    }
}
