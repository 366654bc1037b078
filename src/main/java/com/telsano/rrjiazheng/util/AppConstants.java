/*
 * Shared static state and fixed lists for the app: the logged-in user, price settings, payment
 * flags, time-picker labels and a three-level province, city and district table.
 */
package com.telsano.rrjiazheng.util;

import com.telsano.rrjiazheng.model.UserInfo;

/**
 * 登录后全局使用的配置值。
 */
public class AppConstants {

	/** 登录的用户 */
	public static UserInfo currentUser;

	/**
	 * Written elsewhere and read globally, so the values are null until something assigns them.
	 */
	public static String selectedCityId;
	public static String selectedDistrictId;
	public static String defaultAmount;
	public static String currentVersion;
	public static String maxAmount;
	public static String defaultNoFlag;
	/** 正在进行的支付的类型："P" 订单支付，"Y" 年费，"" 充值 */
	public static String defaultPFlag = "";
	/** "FL" 时申请自由家政人页面不预填本人手机号 */
	public static String defaultFlLabel = "";
	/** 帮我买推广列表的类型（帮买为 "B"） */
	public static final String TG_LIST_TYPE = "J";

	/** 寄件时间：日、时、分 */
	public static final String[] DAY_LABELS = { "今天", "明天", "后天" };
	/**
	 * 24 labels, "00时" to "23时".
	 */
	public static final String[] HOUR_LABELS = labels(0, 24, 1, "时");
	/**
	 * Ten-minute steps give 6 labels, "00分" to "50分".
	 */
	public static final String[] MINUTE_LABELS = labels(0, 60, 10, "分");
	/** 整点时刻，如 "08:00" */
	public static final String[] HOUR_TIMES = labels(0, 24, 1, ":00");
	public static final String[] PHOTO_OPTIONS = { "拍照", "从相册选择" };

	/** 省份，其下的城市（DISTRICT_NAMES[省]），城市下的区县（AREA_NAMES[省][市]） */
	public static final String[] CITY_NAMES = { "北京市", "上海市", "广东省", "湖北省" };
	/**
	 * Row i lists the cities of CITY_NAMES[i], so the outer array lengths must match.
	 */
	public static final String[][] DISTRICT_NAMES = { { "北京市" }, { "上海市" }, { "广州市", "深圳市" },
			{ "武汉市", "宜昌市" } };
	/**
	 * AREA_NAMES[p][c] lists the districts of DISTRICT_NAMES[p][c]. For example, [2][1] is the
	 * three districts of 深圳市.
	 */
	public static final String[][][] AREA_NAMES = {
			{ { "东城区", "西城区", "朝阳区", "海淀区" } },
			{ { "黄浦区", "徐汇区", "浦东新区" } },
			{ { "越秀区", "天河区", "海珠区" }, { "福田区", "南山区", "宝安区" } },
			{ { "江岸区", "武昌区", "洪山区" }, { "西陵区", "伍家岗区", "夷陵区" } } };

	/** from, from + step, … below to, two digits and the unit: "00时", "10分", "08:00" */
	private static String[] labels(int from, int to, int step, String unit) {
		// Ceiling of (to - from) / step. For from 0, to 60 and step 10, (60 + 9) / 10 = 6.
		String[] labels = new String[(to - from + step - 1) / step];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = String.format("%02d%s", from + i * step, unit);
		}
		return labels;
	}
}
