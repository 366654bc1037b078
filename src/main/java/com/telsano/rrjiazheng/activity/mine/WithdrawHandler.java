/*
 * Shows the withdrawal result on the main thread. Code 100 dismisses the dialog, shows a toast and
 * closes the screen. Any other code shows a fixed error toast and keeps the screen open.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WithdrawHandler extends Handler {
	final MineTiXianA activity;

	WithdrawHandler(MineTiXianA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			activity.loadingDialog.dismiss();

			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG)
				.show();
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(),
						   "\u60a8\u8981\u63d0\u73b0\u7684\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u63d0\u73b0\u91d1\u989d\uff01",
						   Toast.LENGTH_LONG).show();

			activity.loadingDialog.dismiss();
		}
	}
}
