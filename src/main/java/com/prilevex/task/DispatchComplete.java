package com.prilevex.task;

/**
 * Receives the result of a DispatchTask on the main thread.
 */
public interface DispatchComplete<T> {
	void handle(T data);
}
