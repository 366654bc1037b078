package com.telsano.rrjiazheng.util;

/**
 * 登录后全局使用的配置值。
 */
public class AppConstants {

	public static String selectedCityId;
	public static String selectedDistrictId;
	public static String defaultAmount;
	public static String currentVersion;
	public static String maxAmount;
	public static String defaultNoFlag;
	/** 微信支付的交易类型："P" 订单，"Y" 年费 */
	public static String defaultPFlag;
	public static String TG_LIST_TYPE;
}
