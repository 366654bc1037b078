/*
 * Drives ReleaseA's recording UI. startRecordTimer and notifyRecordStop post its messages, and
 * light ticks are ignored once isRecording is false. Message 3 first removes every pending tick,
 * so no light changes after recording ends.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * 录音计时：what 0/1/2 依次点亮三个录音灯（1、2 各计一秒，2 之后再开始一轮），
 * what 3 录音结束，显示语音条和时长，并在后台把录音转成 Base64 交给 uploadHandler。
 */
class TimerHandler extends Handler {
	final ReleaseA owner;

	TimerHandler(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			removeCallbacksAndMessages(null);
			owner.voiceRecordLayout.setVisibility(View.GONE);
			if (owner.voiceFilePath == null) {
				return;
			}
			owner.voicePlayLayout.setVisibility(View.VISIBLE);
			owner.voicePlayTime.setText(owner.recordSeconds + "\"");
			ViewGroup.LayoutParams params = owner.voicePlayProgress.getLayoutParams();
			// Width grows linearly with seconds and is capped at 60. With a minimum of 100, a
			// maximum of 400 and 15 s, the width is 100 + 300*15/60 = 175. The multiplication
			// comes before the integer division, so short clips still widen the bar.
			params.width = owner.voiceBarMinWidth
					+ (owner.voiceBarMaxWidth - owner.voiceBarMinWidth) * Math.min(owner.recordSeconds, 60) / 60;
			owner.voicePlayProgress.setLayoutParams(params);
			new Thread() {
				@Override
				public void run() {
					owner.uploadHandler.obtainMessage(1, owner.readFileAsBase64()).sendToTarget();
				}
			}.start();
			return;
		}
		if (!owner.isRecording) {
			return;
		}
		owner.voiceLight1.setVisibility(msg.what == 0 ? View.VISIBLE : View.INVISIBLE);
		owner.voiceLight2.setVisibility(msg.what == 1 ? View.VISIBLE : View.INVISIBLE);
		owner.voiceLight3.setVisibility(msg.what == 2 ? View.VISIBLE : View.INVISIBLE);
		// What 0 only lights the first lamp, and 1 and 2 each add a second, so one round of 0, 1,
		// 2 counts two seconds.
		if (msg.what > 0) {
			owner.recordSeconds++;
			owner.voiceRecordTimeView.setText(owner.recordSeconds + "\"");
			owner.voiceRecordProgress.setProgress(owner.recordSeconds);
		}
		if (msg.what == 2) {
			owner.startRecordTimer();
		}
	}
}
