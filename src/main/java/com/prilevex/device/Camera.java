package com.prilevex.device;

/**
 * Takes a photo; the result arrives as an app take-photo event.
 */
public interface Camera {
	boolean isAvailable();
	void open();
}
