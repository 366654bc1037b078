/*
 * Runs ReleaseA.loadExpressTypes on its own thread once started; calling run directly would do the
 * work on the caller's thread.
 */
package com.telsano.rrjiazheng.activity.homepage;

/**
 * 后台加载快递类型（findExpress.action），结果交给 expressHandler
 */
class InitThread extends Thread {
	final ReleaseA owner;

	InitThread(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void run() {
		owner.loadExpressTypes();
	}
}
