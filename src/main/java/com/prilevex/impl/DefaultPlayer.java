/*
 * Plays one file at a time: play first stops any current playback. finish releases the player and
 * runs the stored callback once, whether playback ended, was stopped or failed.
 */
package com.prilevex.impl;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.prilevex.TimeSpan;
import com.prilevex.device.Player;

/**
 * Plays audio files with Android's MediaPlayer.
 */
public class DefaultPlayer implements Player {
	private MediaPlayer mediaPlayer;
	private Runnable onComplete;

	@Override
	public void play(String filePath, Runnable onComplete) {
		// Runs before onComplete is replaced, so the previous caller's callback still fires.
		stop();
		this.onComplete = onComplete;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			// Reported after play returns, as a finished playback would be.
			final MediaPlayer failedPlayer = mediaPlayer;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Skipped if play or stop has since replaced or released this player, so the
					// post cannot end a newer playback.
					if (mediaPlayer == failedPlayer) {
						finish();
					}
				}
			});
		}
	}

	@Override
	public void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		finish();
	}

	@Override
	public TimeSpan getDuration() {
		int duration = 0;
		try {
			duration = mediaPlayer != null ? mediaPlayer.getDuration() : 0;
		} catch (IllegalStateException e) {
		}
		return TimeSpan.fromMilliseconds(Math.max(duration, 0));
	}

	private void finish() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		Runnable callback = onComplete;
		// Cleared before running, so a callback that calls play or stop does not run it again.
		onComplete = null;
		if (callback != null) {
			callback.run();
		}
	}
}
