package com.prilevex.device;

import com.prilevex.TimeSpan;

/**
 * Records audio into a file. init prepares a recording into the file path set before; start
 * records until stop is called, and the completion callback then runs once.
 */
public interface Recorder {
	void setFilePath(String filePath);
	void init();
	boolean isAvailable();
	void start(TimeSpan duration, Runnable onComplete);
	void stop();
	boolean isRecording();
	/**
	 * Current input level, 0 to 100.
	 */
	int getVolumnPercent();
}
