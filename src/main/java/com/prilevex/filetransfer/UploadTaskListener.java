package com.prilevex.filetransfer;

/**
 * Follows an Uploader on its worker thread. onFail may rethrow to fail the task it runs in.
 */
public interface UploadTaskListener {
	void onStart();

	void onSuccess(Object returnedData);

	void onFail(Exception e) throws Exception;

	void onProgress(double percent);
}
