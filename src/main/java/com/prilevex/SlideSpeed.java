package com.prilevex;

public class SlideSpeed {
	private float millisecondsPerPixel;

	/**
	 * Private, so only the four presets below exist, each built on first request and then reused.
	 */
	private SlideSpeed(float millisPerPixel) {
		this.millisecondsPerPixel = millisPerPixel;
	}

	/**
	 * Gets the number of milliseconds assigned per pixels to control the speed of the slide transitions
	 */
	public float getMillisecondsPerPixel() {
		return this.millisecondsPerPixel;
	}

	/**
	 * Get the duration of the slide based time it needs to traverse the selected distance
	 * @param startPosition The position the slide animation starts from, in pixels
	 * @param destinationPosition The position the slide animation ends at, in pixels
	 */
	public TimeSpan getDuration(float startPosition, float destinationPosition) {		
		// Only the absolute distance counts, so direction is ignored: fast() over 400 px either
		// way gives 0.25 * 400 = 100 ms.
		return TimeSpan.fromMilliseconds(this.millisecondsPerPixel * Math.abs(startPosition - destinationPosition));
	}

	private static SlideSpeed immediate;
	public static SlideSpeed immediate() {
		if (immediate == null) {
			// Zero gives a zero duration for any distance.
			immediate = new SlideSpeed(0.0f);
		}

		return immediate;
	}

	private static SlideSpeed fast;
	public static SlideSpeed fast() {
		if (fast == null) {
			fast = new SlideSpeed(0.25f);
		}

		return fast;
	}

	private static SlideSpeed average;
	public static SlideSpeed average() {
		if (average == null) {
			average = new SlideSpeed(0.5f);
		}

		return average;
	}

	private static SlideSpeed slow;
	public static SlideSpeed slow() {
		if (slow == null) {
			slow = new SlideSpeed(1.5f);
		}

		return slow;
	}
}
