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

	/** 解析后的数据（如优惠券列表） */
	private Object data;

	public void setData(Object data) {
		this.data = data;
	}
}
