/*
 * Background service that sends the device position on a timer while it is started. It does not
 * support binding.
 */
package com.telsano.rrjiazheng.service.updatalocation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * 后台服务：登录后由主页启动，每 30 秒把当前位置发给服务器，各标签页退出时停止
 */
public class LongRunningService extends Service {

	private final Timer timer = new Timer();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started and stopped, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The first upload runs at once, then every 30000 ms (30 s) on the Timer's own thread.
		timer.schedule(new LocationUploadTask(this), 0, 30000);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops all further uploads. A cancelled Timer cannot schedule again.
		timer.cancel();
		super.onDestroy();
	}
}
