/*
 * Background service that keeps a socket open to the order push server. onCreate starts a thread
 * running ServerConnectTask, which calls connectAndListen in a retry loop until onDestroy clears
 * running. Each non-empty string the server sends becomes an order-changed notification.
 */
package com.telsano.rrjiazheng.service.monitorOrder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;

public class SendRTS extends Service {

	private final Timer timer = new Timer();
	/**
	 * Volatile because onDestroy writes it on the main thread while the connection thread reads it
	 * between attempts.
	 */
	public volatile boolean running = true;
	Runnable connectTask = new ServerConnectTask(this);
	String message;
	private String reply;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Thread thread = new Thread(connectTask);
		thread.start();
	}

	@Override
	public void onDestroy() {
		running = false;
	}

	public void connectAndListen(String serverAddr, int port, String message) {
		DataOutputStream out = null;
		DataInputStream in = null;
		// A system property of the form host:port, when set, overrides both arguments.
		String push = System.getProperty("jiaz.push");
		if (push != null) {
			serverAddr = push.split(":")[0];
			port = Integer.parseInt(push.split(":")[1]);
		}
		Socket socket = null;
		try {
			socket = new Socket(serverAddr, port);
			socket.setKeepAlive(true);
			out = new DataOutputStream(socket.getOutputStream());
			out.writeUTF(message);
			out.flush();
			System.out.println("send message=" + message);
			// Blocks reading server pushes until the connection fails
			while (true) {
				in = new DataInputStream(socket.getInputStream());
				// readUTF expects the same length-prefixed modified UTF-8 that writeUTF sends; it
				// blocks, so stopping the service takes effect only after this connection fails.
				reply = in.readUTF();
				if (!"".equals(reply)) {

					OrderNotifier.notifyOrderChanged(getApplicationContext(),
							reply);

				}
				System.out.println("receive message=" + reply);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 断开的连接先关闭，再重连
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

	}

}
