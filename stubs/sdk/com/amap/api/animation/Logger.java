// Stand-in for the AMap SDK's debug log.
package com.amap.api.animation;

import android.util.Log;

public class Logger {
	public static void log(String message) {
		Log.d("AMapNavi", message);
	}
}
