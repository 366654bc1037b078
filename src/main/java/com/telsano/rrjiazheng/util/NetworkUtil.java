/*
 * Checks for an active connection and posts a form through HttpUtil, returning only the reply
 * body.
 */
package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/**
 * 网络状态
 */
public class NetworkUtil {

	/** 有连接着的网络时为 true */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing ConnectivityManager and no active network count as unavailable.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** POST 表单，返回应答正文 */
	public static String postForm(String url, Map<String, String> params) {
		// The status is dropped. On failure the return is exception text or the server's error
		// body, never null, so callers cannot tell failure apart by null.
		return HttpUtil.post(url, params).getBody();
	}
}
