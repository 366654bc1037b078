package com.telsano.rrjiazheng.util;

/**
 * 一次请求的结果：status 为 "S" 表示服务器正常应答，body 为应答正文。
 */
public class HttpResult {

	private final String status;
	private final String body;
	private java.util.List<?> list;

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

	/** "" when the server answered normally, else the answer. */
	public String getError() {
		return "S".equals(status) ? "" : String.valueOf(body);
	}

	/** The parsed list of the answer. */
	public void setData(java.util.List<?> list) {
		this.list = list;
	}

	@SuppressWarnings("unchecked")
	public <T> java.util.List<T> getList() {
		return (java.util.List<T>) list;
	}

	public String getCode() {
		return status;
	}

	public String getData() {
		return body;
	}

	/** The count in the answer's messageHelper, "0" when there is none. */
	public String getCount() {
		try {
			return new org.json.JSONObject(body).getJSONObject("messageHelper").optString("count", "0");
		} catch (org.json.JSONException e) {
			return "0";
		}
	}
}
