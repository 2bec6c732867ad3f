package com.prilevex.task;

/**
 * A unit of work run by a TaskPool. execute runs on a worker thread; onComplete and the success
 * and fail callbacks run on the main thread afterwards.
 */
public abstract class Task {

	/**
	 * Kinds of work that the concurrent pool limits separately (see TaskFeatureManager).
	 */
	public enum Feature {
		Default, FileDownload, FileUpload, LoadImage
	}

	private Feature feature = Feature.Default;
	private boolean isSucceeded;
	private Exception exception;
	private Runnable successCallback;
	private Runnable failCallback;
	TaskPool taskPool;

	/**
	 * A thrown exception marks the task as failed.
	 */
	public abstract void execute() throws Exception;

	/**
	 * Called on the main thread once execute has returned or thrown, before the callbacks.
	 */
	public void onComplete() {
	}

	/**
	 * Passes the progress, from 0 to 1, to the pool's listeners on the main thread.
	 */
	protected void reportProgress(double percent) {
		if (taskPool != null)
			taskPool.reportProgress(this, percent);
	}

	public Feature getFeature() {
		return feature;
	}

	public void setFeature(Feature feature) {
		this.feature = feature;
	}

	public boolean isSucceeded() {
		return isSucceeded;
	}

	public void setSucceeded(boolean isSucceeded) {
		this.isSucceeded = isSucceeded;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public Runnable getSuccessCallback() {
		return successCallback;
	}

	public void setSuccessCallback(Runnable successCallback) {
		this.successCallback = successCallback;
	}

	public Runnable getFailCallback() {
		return failCallback;
	}

	public void setFailCallback(Runnable failCallback) {
		this.failCallback = failCallback;
	}
}
