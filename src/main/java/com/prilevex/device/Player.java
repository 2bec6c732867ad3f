package com.prilevex.device;

import com.prilevex.TimeSpan;

/**
 * Plays one audio file at a time. The completion callback runs once when playback ends, fails or
 * is stopped.
 */
public interface Player {
	void play(String filePath, Runnable onComplete);
	void stop();
	TimeSpan getDuration();
}
