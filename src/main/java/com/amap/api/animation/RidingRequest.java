/*
 * Builds a direct riding-route request from a BaseTbtTask. Origin and destination are parsed out
 * of the task's url string, and the other params are fixed values plus the key and a
 * timestamp-based scode.
 */
package com.amap.api.animation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class RidingRequest extends BaseRequest {
	final BaseTbtTask task;

	RidingRequest(BaseTbtTask task) {
		this.task = task;
	}

	@Override
	public String getUrl() {
		return "https://restapi.amap.com/v3/direction/riding";
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		String xinfo = SdkUtil.getXInfo(task.context);
		headers.put(
				"platinfo",
				String.format(Locale.US,
						"platform=Android&sdkversion=%s&product=%s",
						"1.9.4.1", "navi"));
		headers.put("X-INFO", xinfo);
		headers.put("logversion", "2.1");
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		String origin = "";
		String destination = "";
		// Splits the url on "&" and keeps the text after the last "=" of any item that contains
		// the marker. For example, "x?origin=116.4,39.9&destination=116.5,40.0" gives "116.4,39.9"
		// and "116.5,40.0". A missing marker leaves "", and a later matching item overrides an
		// earlier one.
		String[] urlitems = task.url.split("&");
		for (int i = 0; i < urlitems.length; i++) {
			String item = urlitems[i];

			if (item.contains("origin=")) {
				origin = item.substring(item.lastIndexOf("=") + 1, item.length());
			}

			if (item.contains("destination=")) {
				destination = item.substring(item.lastIndexOf("=") + 1, item.length());
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("origin", origin);
		params.put("destination", destination);
		params.put("output", "binary");

		String key = CryptoUtil.getKey(task.context);
		params.put("key", key);
		params.put("version", "2.5");
		String ts = SdkUtil.getTimestamp();
		// As with driving, the scode covers ts and the params built so far, without the ts and scode
		// params.
		String scode = SdkUtil.getScode(task.context, ts,
				ParamUtil.toQueryString(params));
		params.put("ts", ts);
		params.put("scode", scode);

		return params;
	}

}
