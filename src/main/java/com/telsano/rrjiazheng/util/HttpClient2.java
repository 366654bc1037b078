package com.telsano.rrjiazheng.util;

import java.util.Map;

/**
 * Requests of the order API (through HttpUtil, so jiaz.server applies).
 */
public class HttpClient2 {

	public static HttpResult request(String url) {
		return HttpUtil.get(url);
	}

	public static HttpResult requestWithParams(String url, Map<String, String> params) {
		return HttpUtil.post(url, params);
	}
}
