package com.telsano.rrjiazheng.util;

import android.content.Context;

import com.telsano.rrjiazheng.service.user.UserApi;

/**
 * The logged-in user's saved values (settings "loading").
 */
public class UserPrefs {

	public static String getUserId(Context context) {
		return UserApi.getSetting(context, "userid");
	}

	/** "latitude,longitude" saved at login. */
	public static String getLocation(Context context) {
		return UserApi.getSetting(context, "location");
	}
}
