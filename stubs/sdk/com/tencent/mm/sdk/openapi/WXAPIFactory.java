// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (a billing service): it
// answers unpaid. By default there is no WeChat app (API level 0) and no request is sent. Only a
// test may call answerPaidForTest(true): then a WeChat app able to pay is present and takes the
// payment requests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/** The first WeChat API level that supports payment. */
	static final int PAY_SUPPORTED_API = 0x22000001;

	private static volatile boolean paid;

	private WXAPIFactory() {
	}

	/** For tests only: whether WeChat is present and takes payments. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/**
	 * Ignores both arguments; the WeChat SDK binds the API to them.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return paid;
			}

			@Override
			public int getWXAppSupportAPI() {
				return paid ? PAY_SUPPORTED_API : 0;
			}

			@Override
			public boolean sendReq(PayReq request) {
				return paid;
			}
		};
	}
}
