/*
 * Worker thread that asks the app server for a WeChat prepay order and hands it to the WeChat SDK.
 * It posts MSG_LOADING, posts the form, copies the returned fields into the manager's single
 * PayReq, posts MSG_PREPARED and sends the request; a malformed reply posts MSG_FAILED instead.
 * All status goes through the manager's main-looper handler, so callbacks run on the UI thread.
 */
package com.telsano.rrjiazheng.service.wxpay;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PrepayRequestThread extends Thread {
	final WxPayManager payService;
	
	private final String totalFee;
	
	PrepayRequestThread(WxPayManager payService, String totalFee){
		this.payService = payService;
		this.totalFee = totalFee;
	}
	
	@Override
	public void run() {
		payService.handler.sendEmptyMessage(WxPayManager.MSG_LOADING);

		try {

			Map<String, String> params = new HashMap<String, String>();

			params.put("id", "12");
			params.put("type", "W");
			params.put("baoji", UserPrefs.getUserId(JiaZhengApplication.getAppContext()));
			// totalFee already arrives in fen, as produced by WxPayManager's formatAmount.
			params.put("totalFee", totalFee);
			String response = NetworkUtil
					.postForm(
							"http://203.0.113.10:80/jiaz/weiXinChongInfo.action",
							params);

			// Expects a reply shaped like {"messageHelper":{"entity":{...}}}; any missing key
			// throws JSONException, which skips sendReq.
			JSONObject root = new JSONObject(response);
			JSONObject messageHelper = root
					.getJSONObject("messageHelper");
			JSONObject entity = messageHelper.getJSONObject("entity");
			payService.request.appId = WxPayManager.APP_ID;
			payService.request.partnerId = entity.getString("partnerid");
			payService.request.prepayId = entity.getString("prepayid");
			payService.request.packageValue = entity.getString("packages");
			payService.request.nonceStr = entity.getString("noncestr");
			payService.request.timeStamp = entity.getString("timestamp");
			payService.request.sign = entity.getString("sign");

			payService.handler.sendEmptyMessage(WxPayManager.MSG_PREPARED);

			payService.api.sendReq(payService.request);
		} catch (JSONException e) {
			payService.handler.sendEmptyMessage(WxPayManager.MSG_FAILED);

			e.printStackTrace();
		}
	}
}
