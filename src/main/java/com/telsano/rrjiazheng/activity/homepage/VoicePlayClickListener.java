/*
 * Plays the file at voiceFilePath and does nothing when no file exists. Any earlier MediaPlayer is
 * released first, so only one plays. Setup errors are only printed.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 播放刚录好的语音
 */
class VoicePlayClickListener implements View.OnClickListener {
	final ReleaseA owner;

	VoicePlayClickListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if (owner.voiceFilePath == null) {
			return;
		}
		if (owner.mediaPlayer != null) {
			owner.mediaPlayer.release();
		}
		owner.mediaPlayer = new MediaPlayer();
		try {
			owner.mediaPlayer.setDataSource(owner.voiceFilePath);
			owner.mediaPlayer.prepare();
			owner.mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
