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

	/** The position saved at login, "lat,lng". */
	public static String getLocation(Context context) {
		return get(context, "location");
	}

	public static String getLocalLongitudeLatitude(Context context) {
		return get(context, "location");
	}

	/** The chosen city. */
	public static String getListItemValue(Context context) {
		return get(context, "City");
	}

	public static String getUserPhone(Context context) {
		return get(context, "user_phone");
	}

	public static String getLocalAddress(Context context) {
		return get(context, "address");
	}
}
