package com.prilevex.filetransfer;

/**
 * Follows every download of the DownloadScheduler, on the main thread.
 */
public interface DownloadSchedulerListener {
	void downloadSubmitted(String url);

	void downloadStarted(String url);

	void downloadProgress(String url, DownloadTask task);

	void downloadSucceeded(String url, String savedTo);

	void downloadFailed(String url);
}
