// Stand-in for the UMeng share SDK's log helper com.umeng.socialize.utils.g (obfuscated name):
// c logs at debug level, e at error level.
package com.umeng.socialize.utils;

import android.util.Log;

public class g {
	public static void c(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
