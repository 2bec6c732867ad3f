/*
 * Collects name/value pairs and, in apply, joins them in insertion order into one Cookie header on
 * the request, logging it first when enabled. Both are read only when apply runs, so they must be
 * set before it.
 */
package com.prilevex.service;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cookies sent with one request, as a single "Cookie: a=1; b=2" header.
 */
public class RequestCookies {

	/**
	 * Insertion order fixes the order in the header. Adding a name again replaces its value but
	 * keeps its first position.
	 */
	private LinkedHashMap<String, String> cookies = new LinkedHashMap<String, String>();
	private boolean isLoggingEnabled;

	public void addCookie(String name, String value) {
		cookies.put(name, value);
	}

	public void setLoggingEnabled(boolean isLoggingEnabled) {
		this.isLoggingEnabled = isLoggingEnabled;
	}

	public void apply(HttpRequest request) {
		// With no cookies the request gets no Cookie header at all, not an empty one.
		if (cookies.isEmpty())
			return;

		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> cookie : cookies.entrySet()) {
			if (builder.length() > 0)
				builder.append("; ");
			builder.append(cookie.getKey()).append("=").append(cookie.getValue());
		}

		if (isLoggingEnabled)
			Log.v(Request.LOG_TAG, "Cookie: " + builder);

		request.setHeader("Cookie", builder.toString());
	}
}
