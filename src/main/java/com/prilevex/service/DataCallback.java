/*
 * Callback that receives the service context plus the decoded response data of type T.
 */
package com.prilevex.service;

public interface DataCallback<T> extends IServiceMethodCallback {
	void run(ServiceContext serviceContext, T data);
}
