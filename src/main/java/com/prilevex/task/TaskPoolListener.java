package com.prilevex.task;

/**
 * Follows the tasks of a pool. Every call comes on the main thread.
 */
public interface TaskPoolListener {
	void taskSubmitted(TaskPool taskPool, Task task);

	void taskStarted(TaskPool taskPool, Task task);

	void onTaskProgress(TaskPool taskPool, Task task, double percent);

	void taskSucceeded(TaskPool taskPool, Task task);

	void taskFailed(TaskPool taskPool, Task task);

	void cleared(TaskPool taskPool);

	void lastTaskCompleted(TaskPool taskPool);
}
