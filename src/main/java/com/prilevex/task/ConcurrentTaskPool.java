/*
 * Runs each task on a cached thread pool, gated by per-feature quotas: canExecuteTask checks a
 * quota and executeTaskOverride claims it before submitting. The worker releases the quota after
 * the task finishes or throws, then runs the completion callback. Clearing the pool resets all
 * quotas.
 */
package com.prilevex.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConcurrentTaskPool extends TaskPool{
	private ExecutorService executor = Executors.newCachedThreadPool();
	TaskFeatureManager featureManager = new TaskFeatureManager();
	
	@Override
	protected boolean canExecuteTask(Task task) {
		return this.featureManager.hasQuota(task.getFeature());
	}
	
	@Override
	protected void executeTaskOverride(final Task task, final Runnable completeCallback) {
		// The quota is claimed on the caller's thread, so it counts the task before its worker
		// starts.
		this.featureManager.claimQuota(task.getFeature());
		
		this.executor.submit(new Runnable() {
			
			@Override
			public void run() {
				try{
					task.execute();
					task.setSucceeded(true);
				}
				catch(Exception ex){
					ex.printStackTrace();
					task.setSucceeded(false);
					task.setException(ex);
				}
				
				synchronized(this){
					featureManager.releaseQuota(task.getFeature());
				}
				
				completeCallback.run();
			}
		});		
	}
	
	@Override
	protected void onTaskComplete(Task task){
		
	}
	
	@Override
	protected void onClearTaskPool(){
		this.featureManager.reset();
	}
}
