package com.telsano.rrjiazheng.util;

import java.util.Map;

/**
 * Plain requests to the backend (through HttpUtil, so jiaz.server applies).
 */
public class NetworkUtil {

	/** POSTs the form and returns the answer's body. */
	public static String postForm(String url, Map<String, String> params) {
		return HttpUtil.post(url, params).getBody();
	}

	/** GETs the URL; the answer is not read. */
	public static void sendRequest(String url) {
		HttpUtil.get(url);
	}
}
