/*
 * A mutable request whose headers, url and body are set by the caller. params has no setter here,
 * so it stays null unless package code assigns the field.
 */
package com.amap.api.animation;

import java.util.Map;

public class HttpRequest extends BaseRequest {
	Map<String, String> headers = null;
	Map<String, String> params = null;

	String url = "";
	byte[] body = null;

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public byte[] getBody() {
		return body;
	}
	
	public void setBody(byte[] body){
		this.body = body;
	}
}
