// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI: the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** The API level of the installed WeChat app, 0 when there is none. */
	int getWXAppSupportAPI();

	boolean sendReq(PayReq request);
}
