/*
 * Drives one MediaRecorder through init, start and stop; init must succeed, as isAvailable shows,
 * before start. stop releases the recorder, so each recording needs a new init, and it runs the
 * start callback once.
 */
package com.prilevex.impl;

import android.media.MediaRecorder;

import com.prilevex.TimeSpan;
import com.prilevex.device.Recorder;

import java.io.File;

/**
 * Records from the microphone into an MPEG-4 AAC file with Android's MediaRecorder.
 */
public class DefaultRecorder implements Recorder {
	private MediaRecorder mediaRecorder;
	private String filePath;
	private boolean isAvailable;
	private boolean isRecording;
	private Runnable onComplete;

	@Override
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public void init() {
		release();
		mediaRecorder = new MediaRecorder();
		// MediaRecorder needs these calls in this order: source, format, encoder, output file,
		// then prepare.
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOutputFile(filePath);
			mediaRecorder.prepare();
			isAvailable = true;
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	@Override
	public boolean isAvailable() {
		return isAvailable;
	}

	/**
	 * The caller ends the recording when the duration is up.
	 */
	@Override
	public void start(TimeSpan duration, Runnable onComplete) {
		this.onComplete = onComplete;
		mediaRecorder.start();
		isRecording = true;
	}

	@Override
	public void stop() {
		// Makes a second stop, or a stop without a start, do nothing.
		if (!isRecording) {
			return;
		}
		isRecording = false;
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			// stop fails when nothing was recorded yet; the file is then unusable and is deleted.
			e.printStackTrace();
			new File(filePath).delete();
		}
		release();
		Runnable callback = onComplete;
		onComplete = null;
		if (callback != null) {
			callback.run();
		}
	}

	@Override
	public boolean isRecording() {
		return isRecording;
	}

	@Override
	public int getVolumnPercent() {
		// getMaxAmplitude gives the peak since its last call, up to 32767; for example, 16384
		// gives 16384 * 100 / 32767 = 50.
		return mediaRecorder == null ? 0 : Math.min(100, mediaRecorder.getMaxAmplitude() * 100 / 32767);
	}

	private void release() {
		// Cleared here so a failed init reports the recorder as unavailable.
		isAvailable = false;
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
}
