// Stand-in for the AMap SDK's base of an HTTP request (url, headers, query parameters, body,
// timeouts, proxy), as sent by HttpClient.
package com.amap.api.animation;

import java.net.Proxy;
import java.util.Map;

public abstract class BaseRequest {
	int readTimeout;
	int connectTimeout;
	Proxy proxy;

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setNetworkSetting(Proxy proxy) {
		this.proxy = proxy;
	}

	public abstract String getUrl();

	public abstract Map<String, String> getHeaders();

	public abstract Map<String, String> getParams();

	public byte[] getBody() {
		return null;
	}
}
