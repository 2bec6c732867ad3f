/*
 * Tracks at most one pending exclusive Request in static state. If the tracked request is still
 * the same one when its service method's timeout elapses, it is aborted as a timeout.
 */
package com.prilevex.service;

import android.os.Handler;
import android.os.Message;

class RequestTracker {

	private static Request current;
	private static int requestID;

	public static void track(Request request) {

		// Each tracked request gets a new ID, so a timer message left from an earlier request
		// carries an old ID and is ignored.
		requestID++;
		current = request;

		// 超时后仍是同一请求时将其中止
		Handler timeoutHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (current != null && msg.arg1 == requestID) {

					current.abort(false);
					current = null;
				}
			}
		};

		Message msg = Message.obtain();
		msg.arg1 = requestID;
		timeoutHandler.sendMessageDelayed(msg, request.getServiceMethod()
				.getTimeout());
	}

	public static void release() {
		current = null;
	}

	public static boolean getIsPending() {
		return current != null;
	}

	public static void abort() {

		if (current != null) {
			current.abort(true);
			current = null;
		}
	}
}
