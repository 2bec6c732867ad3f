/*
 * Receives FileSource's local file path, or null when cleared.
 */
package com.prilevex.controls;

public interface FileSourceListener {
	
	void acceptFile(String filePath);
}
