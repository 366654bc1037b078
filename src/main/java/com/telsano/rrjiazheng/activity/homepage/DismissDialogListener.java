/*
 * Dialog button listener that only dismisses its own dialog; the stored owner is never read.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final OlinePayYearFee owner;

	DismissDialogListener(OlinePayYearFee paramOlinePayYearFee) {
		super();
		owner = paramOlinePayYearFee;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
