package com.telsano.rrjiazheng.activity.homepage;

/**
 * The order comes with the Intent; once the screen has taken it in, the loading dialog closes.
 */
class LoadOrderTask implements Runnable {
	final ReleaseOrderInfoA owner;

	LoadOrderTask(ReleaseOrderInfoA activity) {
		super();
		owner = activity;
	}

	@Override
	public void run() {
		// Dismissing has to be posted to the UI thread because this run may execute on any thread.
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.loadingDialog.dismiss();
			}
		});
	}
}
