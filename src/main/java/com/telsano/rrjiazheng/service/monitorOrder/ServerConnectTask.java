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


		service.message = UserPrefs.getUserId(service.getApplicationContext());
		service.connectAndListen("203.0.113.20", 6768, service.message);
		Log.e("", "进来了");

	}
}
