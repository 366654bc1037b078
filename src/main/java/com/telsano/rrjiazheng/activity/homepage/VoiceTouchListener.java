/*
 * A press starts a new AudioRecorder, resets the seconds and path, and starts the timer. Release
 * or cancel stops it, stores the file path (null when there is no file) and calls
 * notifyRecordStop.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.MotionEvent;
import android.view.View;

import com.telsano.rrjiazheng.service.audio.AudioRecorder;

import java.io.File;

/**
 * 按住录音，松开结束
 */
class VoiceTouchListener implements View.OnTouchListener {
	final ReleaseA owner;

	VoiceTouchListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.voiceRecorder = new AudioRecorder();
			try {
				owner.voiceRecorder.startRecording();
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.isRecording = true;
			owner.recordSeconds = 0;
			owner.voiceFilePath = null;
			owner.voicePlayLayout.setVisibility(View.GONE);
			owner.voiceRecordLayout.setVisibility(View.VISIBLE);
			owner.startRecordTimer();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The flag check keeps a second up or cancel from stopping the recorder twice.
			if (owner.isRecording) {
				owner.isRecording = false;
				File file = owner.voiceRecorder.stopRecording();
				owner.voiceFilePath = file == null ? null : file.getAbsolutePath();
				owner.notifyRecordStop();
			}
			break;
		}
		// Returning true consumes the down event, so the rest of the gesture, including the up,
		// reaches this listener.
		return true;
	}
}
