// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (a billing service): payV2 answers
// unpaid (resultStatus "6001", the user left the payment). Only a test may call
// answerPaidForTest(true) to have it answer paid (resultStatus "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static volatile boolean paid;

	/**
	 * The activity is ignored. The Alipay SDK shows its payment screen over it.
	 */
	public PayTask(Activity activity) {
	}

	/** For tests only: whether payV2 answers paid. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/** Answers the payment of the signed order string at once (the SDK would wait for the user). */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("memo", paid ? "" : "用户中途取消");
		result.put("result", "");
		return result;
	}
}
