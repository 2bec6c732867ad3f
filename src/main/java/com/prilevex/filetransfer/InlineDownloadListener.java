package com.prilevex.filetransfer;

/**
 * The outcome of one download, on the main thread: the saved file's path, or failure.
 */
public interface InlineDownloadListener {
	void succeeded(String filePath);

	void failed();
}
