/*
 * Runs downloads on a concurrent TaskPool as a singleton and tracks them by URL. Pool events for
 * DownloadTask instances are forwarded to the registered DownloadSchedulerListeners, and other
 * task types are ignored. addDownloadTask stores a DownloadToken under the URL before queuing the
 * task, so progress updates can find it; success or failure removes it. getInstance registers the
 * scheduler as the pool's listener once, when the instance is first created.
 */
package com.prilevex.filetransfer;

import com.prilevex.AppContext;
import com.prilevex.ListenerGroup;
import com.prilevex.task.Task;
import com.prilevex.task.TaskPool;
import com.prilevex.task.TaskPoolListener;

import java.util.HashMap;

public class DownloadScheduler extends ListenerGroup<DownloadSchedulerListener> implements TaskPoolListener {
	private static DownloadScheduler instance;
		
	private TaskPool taskPool = TaskPool.obtainConcurrent();
	/**
	 * A key present here means that URL is queued or running; its token carries the last reported
	 * percent.
	 */
	private HashMap<String, DownloadToken> downloadTokens = new HashMap<String, DownloadToken>();
	
	public static DownloadScheduler getInstance() {
		if(instance == null) {
			instance = new DownloadScheduler();
			instance.taskPool.addListener(instance);
		}
		return instance;
	}
	
	private DownloadScheduler() {
		super(1);
	}
	
	public void addDownloadListener(DownloadSchedulerListener listener) {
		super.addListener(listener);
	}
	
	public void removeDownloadListener(DownloadSchedulerListener listener) {
		super.removeListener(listener);
	}
	
	@Override
	public void taskSubmitted(TaskPool taskPool, Task task) {
		if(task instanceof DownloadTask) {
			DownloadTask downloadTask = (DownloadTask)task;
			for(DownloadSchedulerListener listener : super.getListeners())
				listener.downloadSubmitted(downloadTask.getUrl());
		}
	}

	@Override
	public void taskStarted(TaskPool taskPool, Task task) {
		if(task instanceof DownloadTask) {
			DownloadTask downloadTask = (DownloadTask)task;
			for(DownloadSchedulerListener listener : super.getListeners())
				listener.downloadStarted(downloadTask.getUrl());
		}
	}

	@Override
	public void onTaskProgress(TaskPool taskPool, Task task, double percent) {
		if(task instanceof DownloadTask) {
			DownloadTask downloadTask = (DownloadTask)task;
			// The token was stored by addDownloadTask before the task reached the pool.
			DownloadToken token = downloadTokens.get(downloadTask.getUrl());
			token.percent = percent;
			for(DownloadSchedulerListener listener : super.getListeners())
				listener.downloadProgress(downloadTask.getUrl(), downloadTask);
		}
	}

	@Override
	public void taskSucceeded(TaskPool taskPool, Task task) {
		if(task instanceof DownloadTask) {
			DownloadTask downloadTask = (DownloadTask)task;
			// Removing the token lets the same URL be downloaded again and makes isDownloadingUrl
			// false.
			downloadTokens.remove(downloadTask.getUrl());
			for(DownloadSchedulerListener listener : super.getListeners())
				listener.downloadSucceeded(downloadTask.getUrl(), downloadTask.getTargetFilePath());
		}
	}

	@Override
	public void taskFailed(TaskPool taskPool, Task task) {
		if(task instanceof DownloadTask) {
			DownloadTask downloadTask = (DownloadTask)task;
			downloadTokens.remove(downloadTask.getUrl());
			for(DownloadSchedulerListener listener : super.getListeners())
				listener.downloadFailed(downloadTask.getUrl());
		}
	}

	@Override
	public void cleared(TaskPool taskPool) { }

	@Override
	public void lastTaskCompleted(TaskPool taskPool) { }
	

	/**
	 * Returns silently if the URL is already tracked, so the listener passed on a second call for
	 * the same URL is never attached.
	 */
	public void addDownloadTask(final String url, String fileName, final InlineDownloadListener listener) {
		if(this.isDownloadingUrl(url))
			return;
		
		downloadTokens.put(url, new DownloadToken(url));
		// The target path comes from the storage resolver, using both the URL and the file name.
		final DownloadTask task = new DownloadTask(url, AppContext.getStorageResolver().getDownloadedFilePath(url, fileName));
		if(listener != null) {
			// These callbacks fire in addition to the DownloadSchedulerListener notifications.
			task.setSuccessCallback(new Runnable() {
				@Override
				public void run() {
					if(listener != null)
						listener.succeeded(task.getTargetFilePath());
				}
			});
			task.setFailCallback(new Runnable() {
				@Override
				public void run() {
					if(listener != null)
						listener.failed();
				}
			});
		}
		taskPool.addTask(task);
	}
	
	public boolean isDownloadingUrl(String url) {
		return downloadTokens.containsKey(url);
	}
	
	public double getDownloadPercent(String url) {
		DownloadToken token = downloadTokens.get(url);
		// Returns 0 both for unknown URLs and for finished ones, because a finished download's
		// token has already been removed.
		return token == null ? 0 : token.percent;
	}

}
