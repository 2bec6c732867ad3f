package com.prilevex.task;

import java.util.HashMap;

/**
 * Counts the running tasks of each feature against its quota: one upload, three downloads and
 * two image loads at a time; other tasks are not limited. Claims and releases come from
 * different threads.
 */
class TaskFeatureManager {

	private HashMap<Task.Feature, Integer> runningCounts = new HashMap<Task.Feature, Integer>();

	private static int getQuota(Task.Feature feature) {
		switch (feature) {
		case FileUpload:
			return 1;
		case FileDownload:
			return 3;
		case LoadImage:
			return 2;
		default:
			return Integer.MAX_VALUE;
		}
	}

	private int getRunningCount(Task.Feature feature) {
		Integer count = runningCounts.get(feature);
		return count == null ? 0 : count;
	}

	public synchronized boolean hasQuota(Task.Feature feature) {
		return getRunningCount(feature) < getQuota(feature);
	}

	public synchronized void claimQuota(Task.Feature feature) {
		runningCounts.put(feature, getRunningCount(feature) + 1);
	}

	/**
	 * Never goes below zero, since reset may come while tasks still run.
	 */
	public synchronized void releaseQuota(Task.Feature feature) {
		runningCounts.put(feature, Math.max(0, getRunningCount(feature) - 1));
	}

	public synchronized void reset() {
		runningCounts.clear();
	}
}
