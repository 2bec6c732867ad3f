/*
 * Calls a registered service method through a fluent chain. request(name) builds a Request from
 * the metadata, returns, header and cookie configure it, an optional with(...) supplies the call
 * arguments, and whenDone sets the response type and sends. Both fluent classes work on the same
 * Request object, so headers and cookies set before or after with() all apply.
 */
package com.prilevex.service;

import java.util.ArrayList;

public class ServiceLib {

	public static class RequestFluent {

		private Request request;
		private Class<?> responseType;
		private Object[] parameters;

		public RequestFluent returns(Class<?> responseType) {

			this.responseType = responseType;
			return this;
		}

		/**
		 * Starts a second stage that carries the same Request and the response type chosen so far;
		 * WithFluent has no returns method, so the type must be set before this call.
		 */
		public WithFluent with(Object... parameters) {

			return new WithFluent(request, responseType, parameters);
		}

		public RequestFluent header(String key, String value) {

			request.setHeader(key, value);
			return this;
		}

		public RequestFluent cookie(String key, String value) {

			request.setCookie(key, value);
			return this;
		}

		/**
		 * parameters is never assigned in this class, so a chain that skips with() sends null
		 * parameters.
		 */
		public void whenDone(IServiceMethodCallback callback) {

			request.setResponseType(responseType);
			request.send(callback, parameters);
		}
	}

	public static class WithFluent {

		private Request request;
		private Class<?> responseType;
		private Object[] parameters;

		WithFluent(Request request, Class<?> responseType, Object... parameters) {

			this.request = request;
			this.responseType = responseType;
			this.parameters = parameters;
		}

		public WithFluent header(String key, String value) {

			request.setHeader(key, value);
			return this;
		}

		public WithFluent cookie(String key, String value) {

			request.setCookie(key, value);
			return this;
		}

		public void whenDone(IServiceMethodCallback callback) {

			request.setResponseType(responseType);
			request.send(callback, parameters);
		}
	}

	/**
	 * The name must match a method loaded by ServiceMetadata.register, and each call creates a new
	 * Request.
	 */
	public RequestFluent request(String methodName) {

		RequestFluent rf = new RequestFluent();
		rf.request = ServiceMetadata.getInstance().findMethod(methodName).createRequest();
		return rf;
	}

	public boolean isWaiting() {

		return RequestTracker.getIsPending();
	}

	public void stop() {

		RequestTracker.abort();
	}

	public ArrayList<ServiceMethod> getMethods() {

		return ServiceMetadata.getInstance().getMethods();
	}

	public void setUrl(String id, String value) {

		ServiceMetadata.getUrlProvier().setUrl(id, value);
	}
}
