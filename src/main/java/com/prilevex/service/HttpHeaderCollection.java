package com.prilevex.service;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Headers added to requests: the global ones from the metadata's Header element, or a request's
 * own. A disabled collection adds nothing.
 */
public class HttpHeaderCollection {

	private boolean isEnabled;
	private LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	/**
	 * A later value for the same name replaces the earlier one.
	 */
	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	/**
	 * Reads every child element of the Header element as one header, from its Name and Value
	 * attributes (like the Url elements of Urls), and enables the collection.
	 */
	public void inflate(Element element) {
		NodeList children = element.getChildNodes();
		for (int i = 0; i <= children.getLength() - 1; i++) {
			Node child = children.item(i);
			if (child instanceof Element)
				setHeader(((Element) child).getAttribute("Name"), ((Element) child).getAttribute("Value"));
		}
		setEnabled(true);
	}

	public void printLogging(String title) {
		if (!isEnabled)
			return;

		Log.v(Request.LOG_TAG, title + ":");
		for (Map.Entry<String, String> header : headers.entrySet())
			Log.v(Request.LOG_TAG, header.getKey() + ": " + header.getValue());
	}

	public void apply(HttpRequest request) {
		if (!isEnabled)
			return;

		for (Map.Entry<String, String> header : headers.entrySet())
			request.setHeader(header.getKey(), header.getValue());
	}
}
