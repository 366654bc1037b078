/*
 * Dialog button listener for Test that cancels the dialog, which, unlike dismiss, also fires any
 * cancel listener set on it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final Test test;

    CancelClickListener(Test test) {
        this.test = test;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
