/*
 * Click listener that dismisses the alert dialog it was built with; the stored activity reference
 * is not used in the click.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MineSetUpA activity;
	private final AlertDialog dialog;

	DismissDialogClickListener(MineSetUpA activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
