package com.prilevex.task;

/**
 * A runnable that a PeriodicTaskPool runs at every interval, on the main thread or on the pool's
 * working thread.
 */
public class PeriodicRunnableTask extends Task {

	private Runnable runnable;
	private boolean runOnMainThread;
	private boolean needPush;

	public PeriodicRunnableTask(Runnable runnable) {
		this.runnable = runnable;
	}

	public void setRunOnMainThread(boolean runOnMainThread) {
		this.runOnMainThread = runOnMainThread;
	}

	/**
	 * When set, the pool waits after each run until it is told the run has finished
	 * (PeriodicTaskPool.resumeWorkingThread), so runs never overlap.
	 */
	public void setNeedPush(boolean needPush) {
		this.needPush = needPush;
	}

	public boolean getNeedPush() {
		return needPush;
	}

	@Override
	public void execute() throws Exception {
		if (runOnMainThread)
			TaskPool.runOnMainThread(runnable);
		else
			runnable.run();
	}
}
