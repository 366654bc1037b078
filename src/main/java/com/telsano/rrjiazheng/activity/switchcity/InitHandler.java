package com.telsano.rrjiazheng.activity.switchcity;

import android.os.Handler;
import android.os.Message;

class InitHandler extends Handler {
	
	final SwitchCityA activity;

	InitHandler(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// What 0 means the city JSON is ready; parsing, list setup and dismissing the dialog
		// happen here on the main thread. Without a parsed list (no network, bad JSON) the list
		// stays empty.
		if (msg.what == 0) {
			System.out.println(activity.cityJson);
			activity.cityNames = activity.parseCityNames(activity.cityJson);
			if (activity.cityNames != null) {
				activity.initCityList();
			}
			activity.loadingDialog.dismiss();
		}
	}

}
