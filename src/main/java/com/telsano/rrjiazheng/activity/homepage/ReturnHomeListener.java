/*
 * Dialog button listener that leaves the year-fee payment screen for the main screen. It closes
 * the dialog, resets the owner's state, starts MainActivityA with the backward slide animation and
 * finishes the owner.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;
import android.content.Intent;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.main.MainActivityA;

class ReturnHomeListener implements DialogInterface.OnClickListener {
	final OlinePayYearFee owner;

	ReturnHomeListener(OlinePayYearFee paramOlinePayYearFee) {
		super();
		owner = paramOlinePayYearFee;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.owner.resetState();
		Intent localIntent = new Intent(this.owner, MainActivityA.class);
		this.owner.startActivity(localIntent);
		// overridePendingTransition has to come after startActivity so that it applies to this
		// transition.
		this.owner.overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
		this.owner.finish();
	}
}
