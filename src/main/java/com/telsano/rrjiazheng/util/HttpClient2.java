package com.telsano.rrjiazheng.util;

import java.util.Map;

/**
 * 后台接口的请求（结果读 getCode/getData），经 HttpUtil 发出，因此同样使用 jiaz.server。
 */
public class HttpClient2 {

	public static HttpResult request(String url) {
		return HttpUtil.get(url);
	}

	public static HttpResult requestWithParams(String url, Map<String, String> params) {
		return HttpUtil.post(url, params);
	}
}
