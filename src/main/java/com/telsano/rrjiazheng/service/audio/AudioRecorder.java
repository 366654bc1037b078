/*
 * Records audio to a timestamped file on external storage and, while recording, runs an
 * AmplitudePoller on its handler to report levels to an optional listener. startRecording posts
 * the poller and stopRecording removes it. The recorder, handler, listener and pollTask fields are
 * package-visible so the poller can read them.
 */
package com.telsano.rrjiazheng.service.audio;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class AudioRecorder {
	private File recordFile;
	MediaRecorder recorder;


	final Handler handler;
	
	AmplitudeListener listener;
	Runnable pollTask;

	public AudioRecorder() {
		// Handler() binds to the calling thread's Looper, so this object must be built on a thread
		// that has one, and the poller runs on that thread.
		this.handler = new Handler();
		
		pollTask = new AmplitudePoller(this);
	}


	public void startRecording() throws IOException {
		// When external storage is not mounted nothing happens and recordFile keeps its previous
		// value.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			DateFormat df = new DateFormat();
			String fileName = Environment.getExternalStorageDirectory() + "/YY"
					+ df.format("yyyyMMdd_HHmmss",
							Calendar.getInstance(Locale.CHINA)) + ".amr";
			recordFile = new File(fileName);
			recorder = new MediaRecorder();
			// MediaRecorder needs source, output format, encoder and output file set in this order
			// before prepare() and start().
			recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recordFile.createNewFile();
			recorder.prepare();
			recorder.start();

			// Start polling the amplitude while recording
			handler.post(pollTask);
		}

	}

	public File stopRecording() {
		// The null check makes a second call, or a call before any start, do nothing but return
		// the current file, which may be null.
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;

			handler.removeCallbacks(pollTask);
		}

		return recordFile;
	}

	public File getRecordedFile() {
		return recordFile;
	}

	public void setRecordedFile(File recordedFile) {
		this.recordFile = recordedFile;
	}

	public MediaRecorder getRecorder() {
		return recorder;
	}

	public void setRecorder(MediaRecorder recorder) {
		this.recorder = recorder;
	}

	public AmplitudeListener getListener() {
		return listener;
	}

	public void setListener(AmplitudeListener listener) {
		this.listener = listener;
	}

	public interface AmplitudeListener {
		public void onAmplitude(int amplitude, int decibel, int levelPicId);
	}

}
