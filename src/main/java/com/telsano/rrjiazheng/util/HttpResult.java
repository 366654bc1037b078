package com.telsano.rrjiazheng.util;

/**
 * 一次请求的结果：status 为 "S" 表示服务器正常应答，body 为应答正文。
 */
public class HttpResult {

	private final String status;
	private final String body;

	public HttpResult(String status, String body) {
		this.status = status;
		this.body = body;
	}

	public String getStatus() {
		return status;
	}

	public String getBody() {
		return body;
	}

	/** 同 getStatus："S" 为正常应答 */
	public String getCode() {
		return status;
	}

	public String getData() {
		return body;
	}

	/** 应答中 messageHelper 的 message */
	public String getMessage() {
		try {
			return new org.json.JSONObject(body).getJSONObject("messageHelper").optString("message");
		} catch (org.json.JSONException e) {
			return body;
		}
	}
}
