package com.prilevex.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Queues tasks and starts each one as soon as the pool allows it (canExecuteTask). How a task
 * runs is up to the subclass; when it is done, the pool finishes it on the main thread: onComplete,
 * then the success or fail callback, then the listeners.
 */
public abstract class TaskPool {

	private static TaskPool concurrentPool;

	private LinkedList<Task> waitingTasks = new LinkedList<Task>();
	private int runningTaskCount;
	private ArrayList<TaskPoolListener> listeners = new ArrayList<TaskPoolListener>();

	/**
	 * The process-wide pool that runs tasks side by side on worker threads.
	 */
	public static synchronized TaskPool obtainConcurrent() {
		if (concurrentPool == null)
			concurrentPool = new ConcurrentTaskPool();
		return concurrentPool;
	}

	/**
	 * A new pool of its own that runs its tasks again and again, see PeriodicTaskPool.
	 */
	public static PeriodicTaskPool createPeriodic() {
		return new PeriodicTaskPool();
	}

	protected abstract boolean canExecuteTask(Task task);

	/**
	 * Runs the task and calls completeCallback, on any thread, once it is done.
	 */
	protected abstract void executeTaskOverride(Task task, Runnable completeCallback);

	protected abstract void onTaskComplete(Task task);

	protected abstract void onClearTaskPool();

	public synchronized void addListener(TaskPoolListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(TaskPoolListener listener) {
		listeners.remove(listener);
	}

	private synchronized ArrayList<TaskPoolListener> copyListeners() {
		return new ArrayList<TaskPoolListener>(listeners);
	}

	public void addTask(Task task) {
		synchronized (this) {
			task.taskPool = this;
			waitingTasks.add(task);
		}

		for (TaskPoolListener listener : copyListeners())
			listener.taskSubmitted(this, task);

		executeWaitingTasks();
	}

	/**
	 * Drops the tasks that have not started; running tasks still finish.
	 */
	public void cancelAllTasks() {
		synchronized (this) {
			waitingTasks.clear();
			onClearTaskPool();
		}

		for (TaskPoolListener listener : copyListeners())
			listener.cleared(this);
	}

	/**
	 * Starts, in queue order, every waiting task the pool allows now; a task that must wait does
	 * not hold back the ones after it. Each task starts before the next is checked, so it counts
	 * against the pool's limits.
	 */
	private void executeWaitingTasks() {
		Task task;
		while ((task = takeExecutableTask()) != null) {
			for (TaskPoolListener listener : copyListeners())
				listener.taskStarted(this, task);

			final Task startedTask = task;
			executeTaskOverride(task, new Runnable() {
				@Override
				public void run() {
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							finishTask(startedTask);
						}
					});
				}
			});
		}
	}

	private synchronized Task takeExecutableTask() {
		Iterator<Task> iterator = waitingTasks.iterator();
		while (iterator.hasNext()) {
			Task task = iterator.next();
			if (canExecuteTask(task)) {
				iterator.remove();
				runningTaskCount++;
				return task;
			}
		}
		return null;
	}

	private void finishTask(Task task) {
		boolean isLastTask;
		synchronized (this) {
			runningTaskCount--;
			isLastTask = runningTaskCount == 0 && waitingTasks.isEmpty();
		}

		task.onComplete();

		if (task.isSucceeded()) {
			if (task.getSuccessCallback() != null)
				task.getSuccessCallback().run();
			for (TaskPoolListener listener : copyListeners())
				listener.taskSucceeded(this, task);
		} else {
			if (task.getFailCallback() != null)
				task.getFailCallback().run();
			for (TaskPoolListener listener : copyListeners())
				listener.taskFailed(this, task);
		}

		onTaskComplete(task);

		if (isLastTask) {
			for (TaskPoolListener listener : copyListeners())
				listener.lastTaskCompleted(this);
		}

		executeWaitingTasks();
	}

	void reportProgress(final Task task, final double percent) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (TaskPoolListener listener : copyListeners())
					listener.onTaskProgress(TaskPool.this, task, percent);
			}
		});
	}

	static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
