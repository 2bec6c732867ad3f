/*
 * Callback for service results that carry only the service context, without data.
 */
package com.prilevex.service;

public interface ActionCallback extends IServiceMethodCallback {
	void run(ServiceContext serviceContext);
}
