package com.prilevex.device;

/**
 * Receives the path of a file a device produced, or null when there is none.
 */
public interface FileCallback {
	void run(String filePath);
}
