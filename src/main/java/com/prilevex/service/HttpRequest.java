package com.prilevex.service;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * An HTTP request whose verb comes from the service metadata; any verb may carry a body.
 */
public class HttpRequest extends HttpEntityEnclosingRequestBase {

	private String method;

	public HttpRequest(String url) {
		setURI(URI.create(url));
	}

	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	public String getMethod() {
		return method;
	}
}
