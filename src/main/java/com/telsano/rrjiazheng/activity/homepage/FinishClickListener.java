/*
 * Dialog button listener that finishes the Test activity on click, whichever button index was
 * pressed.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final Test test;

    FinishClickListener(Test test) {
        this.test = test;
    }

    public void onClick(DialogInterface dialog, int which) {
        test.finish();
    }
}
