/*
 * Starts WeChat payments and relays their progress to a PayCallback. startPayment checks the
 * installed WeChat API level, converts the amount to fen and starts a PrepayRequestThread, which
 * reads api, request and handler from this object and posts status codes back. handleMessage runs
 * on the main looper and maps those codes to callback methods.
 */
package com.telsano.rrjiazheng.service.wxpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayManager implements Handler.Callback {

	private static final String TAG = "WXPayService";

	protected static final int MSG_LOADING = 1;
	protected static final int MSG_PREPARED = 2;
	protected static final int MSG_FAILED = 3;

	static final String APP_ID = "YOUR_WECHAT_APP_ID";

	IWXAPI api;

	PayReq request;
	
	private final PayCallback callback;

	/**
	 * Bound to the main looper so that messages from the worker thread reach the callback on the
	 * UI thread.
	 */
	final Handler handler;
	
	public WxPayManager(){
		this(null);
	}

	public WxPayManager(PayCallback callback) {
		// A null callback is replaced by a do-nothing one, so handleMessage never has to check for
		// null.
		if (callback != null) {
			this.callback = callback;
		} else {
			this.callback = new NoOpPayCallback();
		}
		
		request = new PayReq();
		api = WXAPIFactory.createWXAPI(JiaZhengApplication.getAppContext(), null);
		api.registerApp(APP_ID);
		
		this.handler = new Handler(Looper.getMainLooper(), this);
	}

	public void startPayment(String totalFee) {
		// Minimum WeChat API level that supports payment
		boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
		// When payment is unsupported, only a toast is shown and no callback fires.
		if (isPaySupported) {
			launchPrepay(formatAmount(totalFee));
		} else {
			Toast.makeText(JiaZhengApplication.getAppContext(), "您的手机暂不支持微信支付!",
					Toast.LENGTH_LONG).show();
		}
	}

	// Converts a yuan amount to fen, dropping currency symbols and extra decimals
	private static String formatAmount(String totalFee) {
		// Null gives "", which is then posted to the server unchanged.
		if (totalFee == null) {
			return "";
		}

		String regEx = "\\$|\\￥|\\,";
		totalFee = totalFee.replaceAll(regEx, "");
		int pointIndex = totalFee.indexOf(".");
		int length = totalFee.length();
		Long fen = Long.valueOf(0);
		// Worked cases after stripping $, ￥ and commas: "12" gives "1200"; "12.345" keeps two
		// decimals, giving "1234"; "12.5" gives "1250"; "12." gives "1200"; "" gives "0".
		// Non-numeric text makes Long.valueOf throw NumberFormatException.
		if (pointIndex == -1) {
			fen = Long.valueOf(totalFee + "00");
		} else if ((length - pointIndex) >= 3) {
			String string = totalFee
					.substring(0, pointIndex + 3);
			string = string.replace(".", "");
			fen = Long.valueOf(string);
		} else if ((length - pointIndex) == 2) {
			String string = totalFee.substring(0,
					pointIndex + 2);
			string = string.replace(".", "") + 0;
			fen = Long.valueOf(string);
		} else {
			String string = totalFee.substring(0,
					pointIndex + 1);
			string = string.replace(".", "") + "00";
			fen = Long.valueOf(string);
		}
		Log.i(TAG, "支付金额：" + fen.toString());
		return fen.toString();
	}

	private void launchPrepay(String totalFee) {
		new PrepayRequestThread(this, totalFee).start();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOADING: {
			callback.onLoading();
			
			break;
		}
		case MSG_PREPARED: {
			callback.onPrepared();
			
			break;
		}
		case MSG_FAILED: {
			callback.onFailed();
			
			break;
		}

		}
		
		// Returning true marks every message as handled, including unknown codes, which are
		// ignored.
		return true;
	}
	
	public interface PayCallback {
		void onLoading();
		void onPrepared();
		void onFailed();
	}
	
	private class NoOpPayCallback implements PayCallback {

		@Override
		public void onLoading() {
		}

		@Override
		public void onPrepared() {
		}

		@Override
		public void onFailed() {
		}
		
	}
}
