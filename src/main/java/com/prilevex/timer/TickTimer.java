package com.prilevex.timer;

import android.os.Handler;
import android.os.Looper;

import com.prilevex.TimeSpan;

/**
 * Runs a runnable on the main thread at a fixed interval, from one interval after start until
 * stop.
 */
public class TickTimer {

	private TimeSpan interval;
	private Runnable runnable;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean isRunning;

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!isRunning)
				return;
			handler.postDelayed(this, interval.getMilliseconds());
			runnable.run();
		}
	};

	public TickTimer(TimeSpan interval, Runnable runnable) {
		this.interval = interval;
		this.runnable = runnable;
	}

	public void start() {
		if (isRunning)
			return;
		isRunning = true;
		handler.postDelayed(tick, interval.getMilliseconds());
	}

	/**
	 * May be called from inside the runnable; no further tick runs.
	 */
	public void stop() {
		isRunning = false;
		handler.removeCallbacks(tick);
	}
}
