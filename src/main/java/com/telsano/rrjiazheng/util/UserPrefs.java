package com.telsano.rrjiazheng.util;

import android.content.Context;

/**
 * 读取登录后保存在偏好 "loading" 中的用户信息，没有时为 ""（签名和职业没有时为 "null"，即未设置）。
 */
public class UserPrefs {

	private static String get(Context context, String key) {
		return get(context, key, "");
	}

	private static String get(Context context, String key, String unset) {
		return context.getSharedPreferences("loading", Context.MODE_PRIVATE).getString(key, unset);
	}

	/** 登录的手机号 */
	public static String getUserId(Context context) {
		return get(context, "userid");
	}

	public static String getPassword(Context context) {
		return get(context, "password");
	}

	/** 绑定的手机号 */
	public static String getUserPhone(Context context) {
		return get(context, "user_phone");
	}

	/** 自由家政人状态（S、T、Z 等） */
	public static String getStatus(Context context) {
		return get(context, "status");
	}

	/** 登录时的位置 "纬度,经度" */
	public static String getLocalLongitudeLatitude(Context context) {
		return get(context, "location");
	}

	/** 登录时定位到的地址 */
	public static String getLocalAddress(Context context) {
		return get(context, "address");
	}

	/** 选中的城市 */
	public static String getListItemValue(Context context) {
		return get(context, "listItemValue");
	}

	public static String getNickname(Context context) {
		return get(context, "nickname");
	}

	public static String getSignature(Context context) {
		return get(context, "signature", "null");
	}

	public static String getOccupation(Context context) {
		return get(context, "occupation", "null");
	}

	public static String getFace(Context context) {
		return get(context, "face");
	}

	public static String getIntegral(Context context) {
		return get(context, "integral");
	}

	public static String getBalance(Context context) {
		return get(context, "balance");
	}

	public static String getCreditRating(Context context) {
		return get(context, "creditrating");
	}

	/** 新订单通知："" 或 "Y" 为开启 */
	public static String getNotification(Context context) {
		return get(context, "notification");
	}

	/** 通知声音："" 或 "Y" 为开启 */
	public static String getSound(Context context) {
		return get(context, "sound");
	}
}
