package com.prilevex.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.prilevex.TimeSpan;

/**
 * Moves a value from the start to the end of its range, linearly over the duration, reporting it
 * to the listener on the main thread about every 16 ms (one frame).
 */
public class RangeTimer {

	private static final int FRAME_MILLISECONDS = 16;

	private float from;
	private float to;
	private long duration;
	private long startTime;
	private boolean isRunning;
	private RangeTimerListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!isRunning)
				return;

			long elapsed = SystemClock.uptimeMillis() - startTime;
			if (elapsed >= duration) {
				isRunning = false;
				if (listener != null)
					listener.onTick(RangeTimer.this, to, true);
			} else {
				handler.postDelayed(this, FRAME_MILLISECONDS);
				if (listener != null)
					listener.onTick(RangeTimer.this, from + (to - from) * elapsed / duration, false);
			}
		}
	};

	public void setRange(float from, float to) {
		this.from = from;
		this.to = to;
	}

	public void setDuration(TimeSpan duration) {
		this.duration = duration.getMilliseconds();
	}

	public void setListener(RangeTimerListener listener) {
		this.listener = listener;
	}

	/**
	 * Starting again while running restarts from the current range and duration. A zero duration
	 * gives only the finished tick.
	 */
	public void start() {
		handler.removeCallbacks(tick);
		startTime = SystemClock.uptimeMillis();
		isRunning = true;
		handler.post(tick);
	}
}
