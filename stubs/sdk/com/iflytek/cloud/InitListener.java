// Stand-in for the iFlytek SDK's com.iflytek.cloud.InitListener: told once the synthesizer is ready
// (code 0) or failed.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
