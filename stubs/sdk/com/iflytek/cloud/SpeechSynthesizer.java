// Stand-in for the iFlytek SDK's com.iflytek.cloud.SpeechSynthesizer (a text-to-speech device):
// it speaks nothing, but reports init and each utterance's begin, progress and completion to the
// listeners on the main looper, as the device does. stopSpeaking drops what is still to report.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable pending;

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			synthesizer.handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return synthesizer;
	}

	/** Engine, voice, speed and output settings change nothing on a device that speaks nothing. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startSpeaking(final String text, final SynthesizerListener listener) {
		stopSpeaking();
		if (listener != null) {
			final int length = text == null ? 0 : text.length();
			pending = new Runnable() {
				@Override
				public void run() {
					listener.onSpeakBegin();
					// Progress jumps straight to 100 here; the iFlytek device reports it in steps.
					listener.onBufferProgress(100, 0, length, null);
					listener.onSpeakProgress(100, 0, length);
					listener.onCompleted(null);
				}
			};
			handler.post(pending);
		}
		return 0;
	}

	public void stopSpeaking() {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}

	public boolean destroy() {
		stopSpeaking();
		return true;
	}
}
