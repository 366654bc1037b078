/*
 * Posts two kinds of status-bar notification, only when the user's notification preference is
 * empty or "Y": one for an order change pushed from the server, which opens OrderInfoActivity with
 * the raw message, and one for a newly published order, which opens MineMessageA. Both play the
 * default sound only when the sound preference is empty or "Y", always vibrate and cancel on tap.
 * Each kind uses a fixed notification ID, so a new one replaces the earlier one of the same kind.
 */
package com.telsano.rrjiazheng.service.monitorOrder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.message.OrderInfoActivity;
import com.telsano.rrjiazheng.activity.mine.MineMessageA;
import com.telsano.rrjiazheng.util.UserPrefs;

public class OrderNotifier {

	public static void notifyOrderChanged(Context context, String message) {
		String notification = UserPrefs.getNotification(context);
		if (notification.equals("") || notification.equals("Y")) {

			long time = System.currentTimeMillis();
			System.out.println("Message--->" + message);
			// The message is split on "|" and must contain at least one "|", because parts[1]
			// becomes the notification title; for example "a|b|c" gives the title "b".
			String[] parts = message.split("\\|");
			for (String str : parts) {
				System.out.println(str);

			}

			String name = parts[1];
			Intent intent = new Intent(context, OrderInfoActivity.class);

			intent.putExtra("message", message);

			System.out.println("TANCHANG-Message:" + message);
			NotificationManager nm;
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Using the current time as the request code gives each notification its own
			// PendingIntent, so the extras of an earlier one are not reused.
			PendingIntent pi = PendingIntent.getActivity(context, (int) time,
					intent, 0);

			Notification notif = new Notification();
			notif.icon = R.drawable.ic_launcher;

			notif.tickerText = "好帮手：您的订单发生变化，请点击查看！";

			notif.when = System.currentTimeMillis();

			String soundSetting = UserPrefs.getSound(context);
			System.out.println("y+:" + soundSetting);
			boolean soundOff = !(soundSetting.equals("") || soundSetting.equals("Y"));

			if (!soundOff) {

				System.out.println("y-:" + soundSetting);
				// The assignment sets sound only, and the |= below adds vibration whether or not
				// sound was set.
				notif.defaults = Notification.DEFAULT_SOUND;
			}
			notif.defaults |= Notification.DEFAULT_VIBRATE;

			notif.contentIntent = pi;
			notif.extras.putString(Notification.EXTRA_TITLE, name);
			notif.extras.putString(Notification.EXTRA_TEXT, "你的派送已被接单");

			notif.number = 1;

			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(1, notif);
		}

	}

	public static void notifyNewOrder(Context context, String message) {
		String notification = UserPrefs.getNotification(context);

		if (notification.equals("") || notification.equals("Y")) {

			Intent intent = new Intent(context, MineMessageA.class);
			NotificationManager nm;
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// With a fixed request code and flags 0, Android hands back the existing matching
			// PendingIntent on later calls.
			PendingIntent pi = PendingIntent.getActivity(context, 957, intent,
					0);

			Notification notif = new Notification();
			notif.icon = R.drawable.activity;

			notif.tickerText = "好帮手：您刚刚发布了订单，请点击查看！";

			notif.when = System.currentTimeMillis();

			String soundSetting = UserPrefs.getSound(context);
			System.out.println("y+:" + soundSetting);
			boolean soundOff = !(soundSetting.equals("") || soundSetting.equals("Y"));

			if (!soundOff) {

				System.out.println("y-:" + soundSetting);
				notif.defaults = Notification.DEFAULT_SOUND;
			}
			notif.defaults |= Notification.DEFAULT_VIBRATE;

			notif.contentIntent = pi;
			notif.extras.putString(Notification.EXTRA_TITLE, message);
			notif.extras.putString(Notification.EXTRA_TEXT, "好帮手：您刚刚发布了订单，请点击查看！");

			notif.number = 1;

			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(2, notif);
		}

	}

}
