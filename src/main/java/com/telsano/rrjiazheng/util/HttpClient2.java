package com.telsano.rrjiazheng.util;

import java.util.Map;

/**
 * The order requests: a GET, or a form POST, through HttpUtil (which applies jiaz.server).
 */
public class HttpClient2 {

	public static HttpResult request(String url) {
		return HttpUtil.get(url);
	}

	public static HttpResult requestWithParams(String url, Map<String, String> params) {
		return HttpUtil.post(url, params);
	}
}
