package com.telsano.rrjiazheng.util;

import android.content.Context;

/**
 * The logged-in user's values kept in the "loading" settings.
 */
public class UserPrefs {

	public static String getUserId(Context context) {
		return get(context, "userid");
	}

	public static String getUserPhone(Context context) {
		return get(context, "user_phone");
	}

	/** "latitude,longitude" saved at login */
	public static String getLocalLongitudeLatitude(Context context) {
		return get(context, "location");
	}

	public static String getLocalAddress(Context context) {
		return get(context, "address");
	}

	/** the city chosen on the home page */
	public static String getListItemValue(Context context) {
		return get(context, "listItemValue");
	}

	private static String get(Context context, String key) {
		return context.getSharedPreferences("loading", Context.MODE_PRIVATE).getString(key, "");
	}
}
