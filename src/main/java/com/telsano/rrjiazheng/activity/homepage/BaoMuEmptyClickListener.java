/*
 * Dialog button listener for BaoMu whose click body is empty, so a click adds nothing to the
 * dialog's own handling.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class BaoMuEmptyClickListener implements DialogInterface.OnClickListener {
    final BaoMu baoMu;

    BaoMuEmptyClickListener(BaoMu baoMu) {
        this.baoMu = baoMu;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
