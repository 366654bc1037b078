/*
 * Dismisses the dialog; the activity argument is accepted but not stored.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {

    ConfirmDialogNegativeListener(MineHelpMeBuyInfoTG activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
