/*
 * Holds the outcome of one service call: success flag, HTTP status, error message and reason, and
 * the cookies taken from the response headers. The setters are package-private, so only code in
 * this package records results, and callers read them through the getters.
 */
package com.prilevex.service;

import com.prilevex.tools.StringHelper;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class ServiceContext {

	/**
	 * This shared zero-length array keeps cookies non-null when a response sets none.
	 */
	private static Cookie[] emptyCookies = new Cookie[0];

	@Getter
	private Cookie[] cookies = emptyCookies;

	@Getter
	@Setter(AccessLevel.PACKAGE)
	private boolean isSucceeded;

	@Getter
	@Setter(AccessLevel.PACKAGE)
	private int httpCode;

	@Getter
	@Setter(AccessLevel.PACKAGE)
	private String errorMessage;

	@Getter
	private ErrorReason reason;

	boolean isUpload;

	void setErrorReason(ErrorReason reason) {

		this.reason = reason;
	}

	/**
	 * Collects every Set-Cookie and Set-Cookie2 header value, each of which may parse into several
	 * cookies, and keeps only each cookie's name and value. If any header fails to parse, the
	 * method returns early and cookies keeps its previous value.
	 */
	void setCookies(HttpResponse response) {

		ArrayList<HttpCookie> httpCookies = null;
		
		for (Header header : response.getAllHeaders()) {

			if (StringHelper.equals(header.getName(), "Set-Cookie") || StringHelper.equals(header.getName(), "Set-Cookie2")) {

				if (httpCookies == null) httpCookies = new ArrayList<HttpCookie>();

				try {
					
					httpCookies.addAll(HttpCookie.parse(header.getValue()));
				}
				catch (Exception ex) {

					ex.printStackTrace();
					return;
				}
			}
		}

		if (httpCookies == null || httpCookies.size() == 0) return;

		cookies = new Cookie[httpCookies.size()];

		for (int i = 0; i <= httpCookies.size() - 1; i++) {

			HttpCookie httpCookie = httpCookies.get(i);
			cookies[i] = new Cookie(httpCookie.getName(), httpCookie.getValue());
		}
	}
}
