package com.prilevex.task;

import java.util.ArrayList;

/**
 * Runs every task it is given once per interval, on one working thread, until cancelAllTasks.
 * The tasks never complete.
 */
public class PeriodicTaskPool extends TaskPool {

	private long intervalInMilliseconds = 1000;
	private ArrayList<Task> periodicTasks = new ArrayList<Task>();
	private Thread workingThread;
	private boolean isWaitingForPush;

	PeriodicTaskPool() {
	}

	public synchronized void setIntervalInSeconds(double intervalInSeconds) {
		this.intervalInMilliseconds = Math.round(intervalInSeconds * 1000);
	}

	/**
	 * Lets the working thread go on after a task that needs a push has run.
	 */
	public synchronized void resumeWorkingThread() {
		isWaitingForPush = false;
		notifyAll();
	}

	@Override
	protected boolean canExecuteTask(Task task) {
		return true;
	}

	/**
	 * The task joins the periodic list; its completeCallback is never called.
	 */
	@Override
	protected void executeTaskOverride(Task task, Runnable completeCallback) {
		synchronized (this) {
			periodicTasks.add(task);
			if (workingThread == null) {
				workingThread = new Thread(new Runnable() {
					@Override
					public void run() {
						work(Thread.currentThread());
					}
				}, "PeriodicTaskPool");
				workingThread.setDaemon(true);
				workingThread.start();
			}
		}
	}

	@Override
	protected void onTaskComplete(Task task) {
	}

	/**
	 * Called under the pool's lock by cancelAllTasks: the list is emptied and the working thread
	 * ends.
	 */
	@Override
	protected void onClearTaskPool() {
		periodicTasks.clear();
		if (workingThread != null) {
			workingThread.interrupt();
			workingThread = null;
		}
		isWaitingForPush = false;
		notifyAll();
	}

	private void work(Thread self) {
		try {
			while (true) {
				long interval;
				synchronized (this) {
					interval = intervalInMilliseconds;
				}
				Thread.sleep(interval);

				ArrayList<Task> tasks;
				synchronized (this) {
					if (workingThread != self)
						return;
					tasks = new ArrayList<Task>(periodicTasks);
				}

				for (Task task : tasks) {
					try {
						task.execute();
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (task instanceof PeriodicRunnableTask && ((PeriodicRunnableTask) task).getNeedPush()) {
						synchronized (this) {
							isWaitingForPush = true;
							while (isWaitingForPush && workingThread == self)
								wait();
						}
					}
				}
			}
		} catch (InterruptedException e) {
			// cancelAllTasks ends the thread
		}
	}
}
