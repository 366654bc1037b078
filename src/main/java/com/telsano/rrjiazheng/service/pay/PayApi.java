/*
 * Requests Alipay payment details from the backend for three cases: an order, a top-up, and the
 * yearly fee. Each method builds a GET query and returns the raw HttpResult without parsing it.
 */
package com.telsano.rrjiazheng.service.pay;

import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 支付宝支付信息：订单号、商户和签名私钥
 */
public class PayApi {

	/** 订单的支付宝支付信息 */
	public static HttpResult requestAlipayInfo(int orderId, String type, String status, double money) {
		// The caller's type and status go into the query unchanged, and money is printed with
		// Java's double formatting.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/zhiFuBaoPayInfo.action?id=" + orderId + "&type=" + type
				+ "&status=" + status + "&money=" + money);
	}

	/** 充值的支付宝支付信息 */
	public static HttpResult requestAlipayRecharge(String userId, String coupon, Double money) {
		// Top-ups use their own endpoint with type fixed to "C", and the coupon is sent in the
		// status parameter.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/zhiFuBaoChongInfo.action?id=" + userId + "&type=C&status=" + coupon
				+ "&money=" + money);
	}

	/** 年费的支付宝支付信息 */
	public static HttpResult requestYearPay(String userId, Double yearFee) {
		// The yearly fee uses the order endpoint with type "Y" and status "G". A null yearFee
		// appears as "null" in the query.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/zhiFuBaoPayInfo.action?id=" + userId + "&type=Y&status=G&money="
				+ yearFee);
	}
}
