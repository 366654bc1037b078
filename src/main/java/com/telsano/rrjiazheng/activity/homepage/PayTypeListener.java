/*
 * Handles a choice in ReleaseA's pay-method dialog. Item 0 shows the prepaid layout, labels the
 * view with options[0] and sets payFlag to "O". Item 1 hides the layout, shows the fixed cash
 * label and sets payFlag to "X".
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;
import android.view.View;

class PayTypeListener implements DialogInterface.OnClickListener {
    private final String[] options;
    final ReleaseA owner;

    PayTypeListener(ReleaseA paramReleaseA, String[] paramArrayOfString) {
        super();
        this.owner = paramReleaseA;
        this.options = paramArrayOfString;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Any index other than 0 or 1 changes nothing and leaves the dialog open.
        switch (paramInt) {
            case 0:
                this.owner.prepaidLayout.setVisibility(View.VISIBLE);
                this.owner.payMethodView.setText(this.options[0]);
                this.owner.payFlag = "O";
                paramDialogInterface.dismiss();
                break;
            case 1:
                this.owner.prepaidLayout.setVisibility(View.GONE);
                this.owner.payMethodView.setText("现金支付");
                this.owner.payFlag = "X";
                paramDialogInterface.dismiss();
                break;

        }
    }
}
