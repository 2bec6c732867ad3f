package com.prilevex.task;

/**
 * Runs an action on a worker thread and hands its result to the main thread. The result is null
 * when the action threw.
 */
public class DispatchTask<T> extends Task {

	private DispatchAction<T> action;
	private DispatchComplete<T> complete;
	private T result;

	public DispatchTask(DispatchAction<T> action, DispatchComplete<T> complete) {
		this.action = action;
		this.complete = complete;
	}

	@Override
	public void execute() throws Exception {
		result = action.run();
	}

	@Override
	public void onComplete() {
		if (complete != null)
			complete.handle(result);
	}
}
