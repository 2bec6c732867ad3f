/*
 * Drives a periodic task pool. The setters collect a runnable and flags, start wraps them in one
 * PeriodicRunnableTask added to the pool, and stop cancels every pool task. The interval goes to
 * the pool at once, while the runnable and flags only take effect at the next start.
 */
package com.prilevex.timer;

import com.prilevex.task.PeriodicRunnableTask;
import com.prilevex.task.PeriodicTaskPool;
import com.prilevex.task.TaskPool;

public class Timer {
	private Runnable runnable;
	private boolean runsOnUIThread;
	private boolean needPush;
	private PeriodicTaskPool taskPool = TaskPool.createPeriodic();
	
	public void setIntervalInSeconds(double intervalInSceonds){
		this.taskPool.setIntervalInSeconds(intervalInSceonds);
	}
	
	public Runnable getRunnable() {
		return runnable;
	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public void setRunsOnUIThread(boolean runsOnUIThread) {
		this.runsOnUIThread = runsOnUIThread;
	}

	public void setNeedPush(boolean needPush){
		this.needPush = needPush;
	}
	
	public void start(){
		
		PeriodicRunnableTask task = new PeriodicRunnableTask(this.runnable);
		task.setRunOnMainThread(this.runsOnUIThread);
		task.setNeedPush(this.needPush);
		this.taskPool.addTask(task);		
	}
	
	public void stop(){
		this.taskPool.cancelAllTasks();
	}
	
	public void notifyCurrentExecutionCompleted(){		
		this.taskPool.resumeWorkingThread();		
	}
}
