package com.prilevex.lib;

import com.prilevex.timer.Timer;

import java.util.HashMap;

/**
 * Named repeating timers, reached through L.timer.
 */
public class TimerLib {

	private HashMap<String, Timer> timers = new HashMap<String, Timer>();

	/**
	 * Runs the runnable on the UI thread every intervalInSeconds until stop is called with the same
	 * name. A timer already running under that name is stopped first.
	 */
	public void ui(String name, double intervalInSeconds, Runnable runnable) {
		stop(name);

		Timer timer = new Timer();
		timer.setIntervalInSeconds(intervalInSeconds);
		timer.setRunnable(runnable);
		timer.setRunsOnUIThread(true);
		timer.start();
		timers.put(name, timer);
	}

	/**
	 * An unknown name does nothing.
	 */
	public void stop(String name) {
		Timer timer = timers.remove(name);
		if (timer != null)
			timer.stop();
	}
}
