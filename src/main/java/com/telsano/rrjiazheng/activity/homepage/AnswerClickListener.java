/*
 * Handles the payment-type choice dialog for Submit. For item 0 or 1, it writes the matching code
 * into both payment fields, closes the dialog and shows the chosen label in tvPaymentType.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class AnswerClickListener implements DialogInterface.OnClickListener {
    final Submit submit;
    private final String[] labels;

    AnswerClickListener(Submit submit, String[] labels) {
        this.submit = submit;
        this.labels = labels;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                submit.paymentTypeText = "O";
                submit.paymentType = submit.paymentTypeText;
                dialog.dismiss();
                submit.tvPaymentType.setText(labels[0]);
                break;
            case 1:
                submit.paymentTypeText = "X";
                submit.paymentType = submit.paymentTypeText;
                dialog.dismiss();
                submit.tvPaymentType.setText(labels[1]);
                break;
            // Any other index, including the negative button constants, leaves Submit unchanged
            // and keeps the dialog open.
            default:
                break;
        }
    }
}
