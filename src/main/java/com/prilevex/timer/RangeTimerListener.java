package com.prilevex.timer;

/**
 * Receives the values of a RangeTimer; the last call has finished set and the end value.
 */
public interface RangeTimerListener {
	void onTick(RangeTimer timer, float value, boolean finished);
}
