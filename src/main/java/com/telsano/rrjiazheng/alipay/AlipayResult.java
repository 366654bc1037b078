/*
 * Wraps the map returned by payV2; resultStatus stays null until parse() is called, and also when
 * the map is null or has no such key.
 */
package com.telsano.rrjiazheng.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的返回：resultStatus 为 "9000" 表示支付成功
 */
public class AlipayResult {

	private final Map<String, String> rawResult;
	private String resultStatus;

	public AlipayResult(Map<String, String> rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
