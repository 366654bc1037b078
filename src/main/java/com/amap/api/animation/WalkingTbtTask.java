/*
 * Sends a walking request chosen by apiId and reports the result to the control's Wtbt engine.
 * apiId 1 goes through the proxy and 101 is sent as a direct riding request. Any other apiId sends
 * nothing, so the reply stays null and state 2 is reported.
 */
package com.amap.api.animation;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

public class WalkingTbtTask extends BaseTbtTask {

	public WalkingTbtTask(ITBTControl control, Context context, String url,
			int type, String requestTag, int apiId, int requestId, byte[] body) {
		super(control, context, url, type, requestTag, apiId, requestId, body);
	}

	@Override
	public void runTask() {

		byte[] data = null;
		int state = 2;
		try {
			switch (apiId) {
			case 1:
				data = requestViaProxy();
				break;
			case 101:
				data = requestDirect();
				break;
			default:
				break;
			}
			// This is the same status check as the driving task: a reply containing "status":"0"
			// is dropped with state 13, and any other non-null reply gives state 1.
			if(data!=null){
				String dataString = new String(data,"UTF-8");
				if(dataString.contains("\"status\":\"0\"")){
					state = 13;
					data = null;
				}else{
					state = 1;
				}
				
			}
		} catch (NaviException e) {
			if (e.getErrorCode() == 23) {
				state = 3;
			}
			ErrorLogger.logException(e, "WalkTBTTask", "runTask()");
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "WalkTBTTask", "runTask()");

		} finally {
			try {
				if (control != null) {
					if (control.getWtbt() != null) {
						// Unlike the driving task, state 13 is reported as 4, with frame state 13,
						// for every apiId.
						if(state == 13){
							control.getWtbt().setNetRequestState(apiId, requestId, 4);
							control.getFrameForWTBT().setRouteRequestState(13);	
						}else{
							if (data != null) {
								// 返回数据过短时只传一个空字节
								if(data.length<=10){
									byte[] emptyByte = new byte[1];
									control.getWtbt().receiveNetData(apiId, requestId,
											emptyByte, emptyByte.length);
									control.getWtbt().setNetRequestState(apiId, requestId, 2);
									return;
								}
								control.getWtbt().receiveNetData(apiId, requestId,
										data, data.length);
							}
							control.getWtbt().setNetRequestState(apiId, requestId, state);
							}
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

}
