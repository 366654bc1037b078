/*
 * Sends a driving request through the proxy and reports the outcome to the control's TBT engine as
 * optional data bytes followed by a state code. The state is decided in the try block and
 * delivered in finally, so the engine hears back on success and on failure alike.
 */
package com.amap.api.animation;

import android.content.Context;

import com.amap.api.navi.ITBTControl;

public class DrivingTbtTask extends BaseTbtTask {

	public DrivingTbtTask(ITBTControl control, Context context, String url,
			int type, String requestTag, int apiId, int requestId, byte[] body) {
		super(control, context, url, type, requestTag, apiId, requestId, body);
	}

	@Override
	public void runTask() {

		byte[] data = null;
		// The state stays 2 when the reply is null or the call throws anything other than error
		// code 23.
		int state = 2;
		try {
			data = requestViaProxy();
			// 服务端返回 status 为 0 时丢弃数据
			if(data!=null){
				String dataString = new String(data,"UTF-8");
				// The reply is decoded as UTF-8 and checked by plain substring match. Any non-null
				// reply without that marker gives state 1.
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
			ErrorLogger.logException(e, "TBTTask", "runTask()");
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "TBTTask", "runTask()");

		} finally {
			// With state 13 and apiId 1, the engine gets state 4 and the frame gets route state
			// 13, with no data. In every other case, data is passed first (when present) and then
			// the state. Exceptions from these calls are printed.
			try {
				if (control != null) {
					if (control.getTBT() != null) {
						if(state == 13&&apiId == 1){

							control.getTBT().setNetRequestState(apiId, requestId, 4);
							control.getFrameForTBT().setRouteRequestState(13);
						}else{
							if (data != null) {
								control.getTBT().receiveNetData(apiId, requestId,
										data, data.length);
							}
							control.getTBT().setNetRequestState(apiId, requestId, state);
						}
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

}
