/*
 * Builds the parts of an Alipay app-payment order. createParams supplies the common fields, and
 * the caller adds biz_content. buildQueryString gives the URL-encoded sorted query, and sign gives
 * the "sign=" part computed over the same pairs unencoded. Both go through join, so keys come out
 * in the same order.
 */
package com.telsano.rrjiazheng.alipay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝订单参数：公共参数、按键排序的请求串和 RSA2 签名
 */
public class AlipaySignUtil {

	/** app 支付的公共参数，biz_content 由调用者加入 */
	public static Map<String, String> createParams(String appId) {
		// A TreeMap keeps keys sorted; join also sorts its own copy, so maps of any kind passed in
		// later still come out in key order.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("app_id", appId);
		params.put("method", "alipay.trade.app.pay");
		params.put("charset", "utf-8");
		params.put("sign_type", "RSA2");
		// Formatted in the device's default time zone at the moment of the call.
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		params.put("version", "1.0");
		return params;
	}

	/** 按键排序的 key=value&...，值做 URL 编码 */
	public static String buildQueryString(Map<String, String> params) {
		return join(params, true);
	}

	/** sign=签名：对按键排序、未编码的参数串做 SHA256withRSA，私钥为 PKCS8 的 Base64 */
	public static String sign(Map<String, String> params, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(join(params, false).getBytes("UTF-8"));
			// The signature is Base64 without line breaks and then URL-encoded, since +, / and =
			// would otherwise clash with query syntax.
			return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			// Any failure, such as bad Base64 or a key that is not PKCS8 RSA, is rethrown as an
			// unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	private static String join(Map<String, String> params, boolean encode) {
		StringBuilder sb = new StringBuilder();
		try {
			// For example {b=2, a=x y} gives "a=x+y&b=2" when encoded and "a=x y&b=2" for signing.
			for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return sb.toString();
	}
}
