package com.telsano.rrjiazheng.util;

import com.telsano.rrjiazheng.model.UserInfo;

/**
 * 登录后全局使用的配置值。
 */
public class AppConstants {

	/** 登录的用户 */
	public static UserInfo currentUser;

	public static String selectedCityId;
	public static String selectedDistrictId;
	public static String defaultAmount;
	public static String currentVersion;
	public static String maxAmount;
	public static String defaultNoFlag;
	public static String TG_LIST_TYPE;
}
