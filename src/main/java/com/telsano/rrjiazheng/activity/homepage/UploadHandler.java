package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the recorded voice note as Base64 (msg.obj) into recordedVoice, which the submit copies
 * into voiceExplain for the receipt request.
 */
class UploadHandler extends Handler {
	final ReleaseA owner;

	UploadHandler(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each message overwrites any earlier recording, and a null obj clears it.
		owner.recordedVoice = (String) msg.obj;
	}
}
