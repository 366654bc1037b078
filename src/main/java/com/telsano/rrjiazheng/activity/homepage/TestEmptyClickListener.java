/*
 * Dialog button listener for Test whose click body is empty, so a click adds nothing to the
 * dialog's own handling.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class TestEmptyClickListener implements DialogInterface.OnClickListener {
    final Test test;

    TestEmptyClickListener(Test test) {
        this.test = test;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
