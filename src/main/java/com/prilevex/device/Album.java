package com.prilevex.device;

/**
 * Lets the user pick a photo; the result arrives as an app pick-photo event.
 */
public interface Album {
	void open();
}
