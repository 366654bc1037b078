package com.telsano.rrjiazheng.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog: a message beside a frame animation (R.anim.frame_anim).
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		// This constructor keeps the default spinner and sets no message.
		super(context);
	}

	public LoadingDialog(Context context, String message, int animRes) {
		super(context);
		setMessage(message);
		setIndeterminate(true);
		// The drawable is only shown in indeterminate mode, so it needs setIndeterminate(true).
		setIndeterminateDrawable(context.getResources().getDrawable(animRes));
	}

	/** Shows the dialog while something loads. */
	public void showLoading() {
		show();
	}
}
