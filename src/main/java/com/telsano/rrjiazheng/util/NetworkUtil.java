package com.telsano.rrjiazheng.util;

/**
 * 网络请求
 */
public class NetworkUtil {

	public static String sendRequest(String url) {
		return HttpUtil.get(url).getBody();
	}
}
