package com.prilevex.device;

/**
 * Lets the user pick a file; the result arrives as an app pick-file event.
 */
public interface FileBrowser {
	void open();
}
