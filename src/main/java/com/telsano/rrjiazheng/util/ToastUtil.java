package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Tells the user that a map search failed, with the code it returned. */
	public static void showError(Context context, int errorCode) {
		show(context, "查询失败，错误码：" + errorCode);
	}
}
