// Stand-in for the AMap SDK's error log (which would report to AMap): writes to the Android log.
package com.amap.api.animation;

import android.content.Context;
import android.util.Log;

public class ErrorLogger {
	public static void init(Context context, RequestConfig config) {
	}

	public static void logException(Throwable e, String className, String method) {
		log(e, className, method);
	}

	public static void log(Throwable e, String className, String method) {
		Log.e("AMapNavi", className + "." + method, e);
	}
}
