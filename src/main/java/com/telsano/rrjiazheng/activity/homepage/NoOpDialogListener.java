/*
 * Dialog click listener whose click does nothing; a standard AlertDialog button still closes the
 * dialog by itself.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ReleaseA owner;

	NoOpDialogListener(ReleaseA paramReleaseA) {
		super();
		owner = paramReleaseA;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
