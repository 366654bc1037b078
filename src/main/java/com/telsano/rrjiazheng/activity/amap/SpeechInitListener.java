/*
 * Handles the result of speech synthesizer initialization. It logs every result code and, when the
 * code is nonzero, shows a short toast through the manager's context.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {

	final SpeechManager manager;
	
	SpeechInitListener(SpeechManager manager){
		this.manager = manager;
	}
	
	@Override
	public void onInit(int code) {
		Log.d("SpeechManager", "InitListener init() code = " + code);
		if (code != 0) {
			Toast.makeText(manager.context, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
		}
	}
}
