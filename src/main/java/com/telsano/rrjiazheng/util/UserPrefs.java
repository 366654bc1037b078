package com.telsano.rrjiazheng.util;

import android.content.Context;

/**
 * 登录用户保存在 "loading" 设置中的值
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

	/** 自由跑腿人状态 */
	public static String getStatus(Context context) {
		return get(context, "status");
	}

	/** "纬度,经度" */
	public static String getLocation(Context context) {
		return get(context, "location");
	}

	public static String getLocalAddress(Context context) {
		return get(context, "localAddress");
	}

	public static String getLocalLongitudeLatitude(Context context) {
		return get(context, "localLongitudeLatitude");
	}
}
