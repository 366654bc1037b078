/*
 * Reconnect loop run on the service's worker thread, re-reading the stored user ID before each
 * attempt so the first message sent reflects the current login.
 */
package com.telsano.rrjiazheng.service.monitorOrder;

import android.util.Log;

import com.telsano.rrjiazheng.util.UserPrefs;

import java.net.Socket;
import java.util.TimerTask;

class ServerConnectTask implements Runnable {

	final SendRTS service;
	private TimerTask timerTask;
	Socket socket;

	ServerConnectTask(SendRTS service) {
		this.service = service;
	}

	@Override
	public void run() {


		// 连接失败或断开后，隔5秒重连，直到服务停止
		while (service.running) {
			service.message = UserPrefs.getUserId(service.getApplicationContext());
			service.connectAndListen("203.0.113.20", 6768, service.message);
			Log.e("", "进来了");
			try {
				// An interrupt during this pause ends the thread for good.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
		}

	}
}
