/*
 * Reads the owner's recorder peak amplitude, derives a decibel value and a level, reports them to
 * any set listener, and reposts the owner's pollTask every 200 ms.
 */
package com.telsano.rrjiazheng.service.audio;

class AmplitudePoller implements Runnable {
	final AudioRecorder owner;
	
	private int amplitudeScale;
	private int dbDivisor;
	private int intervalMs;

	AmplitudePoller(AudioRecorder owner) {
		this.owner = owner;
		
		this.amplitudeScale = 600;
		
		this.dbDivisor = 5;
		this.intervalMs = 200;
	}

	public void run() {
		int amplitude = owner.recorder.getMaxAmplitude() / amplitudeScale;
		int decibel = (int) (20 * Math.log10(Math.abs(amplitude)));
		// Example: a peak of 30000 scales to 50, 20·log10(50) truncates to 33, and 33/5 gives
		// level 6; a scaled amplitude of 0 gives log10 of negative infinity, so the level goes
		// negative and is clamped below.
		int levelResId = decibel / dbDivisor;
		
		if (levelResId < 0) {
			levelResId = 0;
		}
		
		if (owner.listener != null) {
			owner.listener.onAmplitude(amplitude, decibel, levelResId);
		}
		
		// Reschedule itself until removed by stopRecording()
		owner.handler.postDelayed(owner.pollTask, intervalMs);
	}

}
