/*
 * Immutable status and body of one HTTP call, plus a list slot that callers can fill after
 * parsing.
 */
package com.telsano.rrjiazheng.util;

import java.util.List;

import org.json.JSONObject;

/**
 * 一次请求的结果：status 为 "S" 表示服务器正常应答，body 为应答正文。
 * 调用处的别名：getResultCode/getResult 即 status，getData/getValue/getMessage 即 body；
 * getCode 为应答中 messageHelper 的 code，没有时即 status；
 * 解析出的列表由 setData(List) 存入、getList() 取出。
 */
public class HttpResult {

	private final String status;
	private final String body;
	private List<?> list;

	public HttpResult(String status, String body) {
		this.status = status;
		this.body = body;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Falls back to status on any failure, for example when the body is exception text from a
	 * failed request and not JSON.
	 */
	public String getCode() {
		try {
			return new JSONObject(body).getJSONObject("messageHelper").optString("code", status);
		} catch (Exception e) {
			return status;
		}
	}

	public String getResultCode() {
		return status;
	}

	public String getResult() {
		return status;
	}

	/** 成功时为 ""，否则为失败的状态 */
	public String getError() {
		// For example, "F" after a non-200 reply, "E" after an exception, or a non-"S"
		// messageHelper status.
		return "S".equals(status) ? "" : status;
	}

	public String getBody() {
		return body;
	}

	public String getData() {
		return body;
	}

	public String getValue() {
		return body;
	}

	public String getMessage() {
		return body;
	}

	/** 应答 messageHelper 中的 count，没有时为 "0" */
	public String getCount() {
		try {
			return new org.json.JSONObject(body).getJSONObject("messageHelper").optString("count", "0");
		} catch (org.json.JSONException e) {
			return "0";
		}
	}

	public void setData(List<?> list) {
		this.list = list;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getList() {
		return (List<T>) list;
	}
}
