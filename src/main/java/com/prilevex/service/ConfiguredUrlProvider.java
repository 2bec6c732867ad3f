/*
 * Maps names to URLs read from the Name and Value attributes of XML elements, and lets entries be
 * replaced or added at runtime.
 */
package com.prilevex.service;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ConfiguredUrlProvider {

	private HashMap<String, String> urls;

	public ConfiguredUrlProvider(NodeList nodelist) {

		urls = new HashMap<String, String>();

		for (int j = 0; j <= nodelist.getLength() - 1; j++) {

			Element urlItem = (Element) nodelist.item(j);
			// A later element with the same Name replaces the earlier one.
			urls.put(urlItem.getAttribute("Name"),
					urlItem.getAttribute("Value"));

		}
	}

	public String getUrl(String key) {
		return urls.get(key);
	}

	public void setUrl(String key, String value) {
		urls.put(key, value);
	}

}
