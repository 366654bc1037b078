/*
 * Holds the inputs of one network request for a turn-by-turn engine and sends it either through a
 * proxy endpoint or as a direct riding-route request. The constructor derives the request config
 * and the X-INFO value from the context and creates its own HttpClient. Subclasses override
 * runTask to pick one of the two send methods and pass the returned bytes and a state code to the
 * control. The timeouts are static, so a setter call changes them for every task that sends
 * afterwards.
 */
package com.amap.api.animation;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseTbtTask extends BaseTask {
	/**
	 * Both timeouts are read each time requestViaProxy builds a request, not at construction, so a
	 * change also reaches tasks that already exist.
	 */
	protected static int connectTimeout = 30000;// 连接超时时间
	protected static int readTimeout = 30000;// IO操作读取超时时间

	String url = null;
	int type = 0;
	String requestTag = null;
	int apiId = 0;
	int requestId = 0;
	byte[] body = null;
	HttpClient client = null;
	Context context = null;
	String xInfo = null;
	RequestConfig config = null;
	public ITBTControl control;

	/**
	 * 设置连接超时时间 单位：毫秒。默认为30000ms。
	 * 
	 * @param timeout 超时时间（毫秒）
	 */
	public static void setConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}

	/**
	 * 设置IO操作读取超时时间 单位：毫秒。默认为30000ms。
	 * 
	 * @param timeout 超时时间（毫秒）
	 */
	public static void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	public BaseTbtTask(ITBTControl control, Context context, String url,
			int type, String requestTag, int apiId, int requestId, byte[] body) {
		// If building the config throws NaviException, config stays null and construction carries
		// on with the remaining fields.
		try {
			RequestConfig.SdkInfoBuilder infoBuilder = new RequestConfig.SdkInfoBuilder("navi",
					"1.9.4.1", "AMAP_SDK_Android_NAVI_1.9.4.1");
			config = infoBuilder.setParams(CryptoUtil.getSdkParams()).build();
		} catch (NaviException e) {

		}
		xInfo = SdkUtil.getXInfo(context);
		this.control = control;
		this.url = url;
		this.type = type;
		this.requestTag = requestTag;
		this.apiId = apiId;
		this.requestId = requestId;
		this.body = body;
		client = HttpClient.create(false);
		this.context = context;
	}

	@Override
	public void runTask() {

	}

	/**
	 * Encrypts the body together with url, type as text and requestTag, then attaches the identity
	 * headers and a signature. The scode signs the timestamp with "key=" plus the key. A
	 * NaviException is rethrown to the caller, while any other Throwable is printed and null is
	 * returned.
	 */
	public byte[] requestViaProxy() throws NaviException {
		byte[] data = null;

		HttpRequest request = new HttpRequest();
		request.setReadTimeout(readTimeout);
		request.setConnectTimeout(connectTimeout);
		try {
			byte[] encryptedBody = CryptoUtil.encryptRequest(url, type + "", body, requestTag);
			Map<String, String> headers = new HashMap<String, String>();
			headers.clear();
			headers.put("X-INFO", xInfo);
			headers.put(
					"platinfo",
					String.format(Locale.US,
							"platform=Android&sdkversion=%s&product=%s",
							"1.9.4.1", "navi"));
			headers.put("logversion", "2.1");
			String key = CryptoUtil.getKey(context);
			headers.put("KEY", key);
			String ts = SdkUtil.getTimestamp();
			String scode = SdkUtil.getScode(context, ts, "key=" + key);
			headers.put("ts", ts);
			headers.put("scode", scode);
			request.setHeaders(headers);
			// apiId 1 is sent as id 1001, and every other apiId goes into the query unchanged, for
			// example apiId 7 gives id=7.
			if (apiId == 1) {
				request.setUrl("https://restapi.amap.com/v3/" + "proxy/sdk?id=" + 1001);
			} else {
				request.setUrl("https://restapi.amap.com/v3/" + "proxy/sdk?id=" + apiId);
			}
			request.setNetworkSetting(AppInfo.getNetworkSetting(context));
			request.setBody(encryptedBody);
			data = client.sendRequest(request);
		} catch (NaviException e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return data;
	}

	// 直接请求骑行路线接口
	public byte[] requestDirect() throws NaviException {
		byte[] data = null;
		try {
			RidingRequest ridingRequest = new RidingRequest(this);
			data = HttpClient.getDefault().sendDirectRequest(ridingRequest);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return data;
	}

}
