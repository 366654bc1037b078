/*
 * Receives the synthesizer's callbacks for each piece of text passed to speak. Every callback body
 * is empty, so begin, pause, resume, progress and completion are ignored, including any
 * SpeechError passed to onCompleted.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SpeechSynthesizerListener implements SynthesizerListener {

	final SpeechManager manager;

	SpeechSynthesizerListener(SpeechManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSpeakBegin() {

	}

	@Override
	public void onSpeakPaused() {

	}

	@Override
	public void onSpeakResumed() {

	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {

	}

	@Override
	public void onCompleted(SpeechError error) {

	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

	}

}
