package com.prilevex;

/**
 * A length of time, kept in whole milliseconds.
 */
public class TimeSpan {

	private long milliseconds;

	private TimeSpan(long milliseconds) {
		this.milliseconds = milliseconds;
	}

	/**
	 * Fractions are rounded to the nearest millisecond, so 0.4 gives 0 and 172.6 gives 173.
	 */
	public static TimeSpan fromMilliseconds(double milliseconds) {
		return new TimeSpan(Math.round(milliseconds));
	}

	public static TimeSpan fromSeconds(double seconds) {
		return fromMilliseconds(seconds * 1000);
	}

	public long getMilliseconds() {
		return milliseconds;
	}
}
