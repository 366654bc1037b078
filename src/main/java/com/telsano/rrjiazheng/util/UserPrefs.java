package com.telsano.rrjiazheng.util;

import android.content.Context;

/**
 * The logged-in user's saved values (prefs file "loading").
 */
public class UserPrefs {

	private static String get(Context context, String key) {
		return context.getSharedPreferences("loading", Context.MODE_PRIVATE).getString(key, "");
	}

	public static String getUserId(Context context) {
		return get(context, "userid");
	}

	public static String getPassword(Context context) {
		return get(context, "password");
	}

	/** The courier status saved by RequestApi.saveLoadingStatus. */
	public static String getStatus(Context context) {
		return get(context, "status");
	}

	/** The position saved at login, "lat,lng". */
	public static String getLocation(Context context) {
		return get(context, "location");
	}

	public static String getLocalAddress(Context context) {
		return get(context, "localAddress");
	}

	public static String getLocalLongitudeLatitude(Context context) {
		return get(context, "location");
	}

	/** The chosen city. */
	public static String getListItemValue(Context context) {
		return get(context, "City");
	}
}
