/*
 * Process-wide registry that collects activities in the order they are added. The list holds
 * strong references and grows with each call.
 */
package com.telsano.rrjiazheng.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面
 */
public class ExitSysApplication {

	/**
	 * Created when the class loads, so every caller shares one list.
	 */
	private static final ExitSysApplication INSTANCE = new ExitSysApplication();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ExitSysApplication getInstance() {
		return INSTANCE;
	}

	/**
	 * Appends without checking for duplicates. Adding the same activity twice stores it twice.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
