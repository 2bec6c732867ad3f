package com.prilevex.task;

/**
 * The work of a DispatchTask, run on a worker thread.
 */
public interface DispatchAction<T> {
	T run();
}
