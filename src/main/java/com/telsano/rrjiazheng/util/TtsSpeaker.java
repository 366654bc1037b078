package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.concurrent.CountDownLatch;

/**
 * 用讯飞语音合成朗读一段文字
 */
public class TtsSpeaker implements SynthesizerListener {

	private final Context context;
	public final String text;
	private final CountDownLatch done = new CountDownLatch(1);

	public TtsSpeaker(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	/** 朗读，读完才返回 */
	void speak() throws InterruptedException {
		SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
		synthesizer.startSpeaking(text, this);
		done.await();
		synthesizer.destroy();
	}

	@Override
	public void onCompleted(SpeechError error) {
		done.countDown();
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
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
