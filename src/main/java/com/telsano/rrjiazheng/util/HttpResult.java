package com.telsano.rrjiazheng.util;

/**
 * 一次请求的结果：status 为 "S" 表示服务器正常应答，body 为应答正文。
 */
public class HttpResult {

	private final String status;
	private final String body;
	private java.util.List list;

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

	public String getCode() {
		return status;
	}

	public String getResult() {
		return status;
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

	public void setData(java.util.List list) {
		this.list = list;
	}

	public java.util.List getList() {
		return list;
	}
}
