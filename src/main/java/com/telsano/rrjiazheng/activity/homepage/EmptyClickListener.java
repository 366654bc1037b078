/*
 * Dialog button listener for Submit whose click body is empty, so a click adds nothing to the
 * dialog's own handling.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener{
    final Submit submit;

    EmptyClickListener(Submit submit) {
        this.submit = submit;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
