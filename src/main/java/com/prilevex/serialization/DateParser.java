package com.prilevex.serialization;

import com.prilevex.DateTime;

/**
 * Writes a DateTime as text, for query strings and JSON bodies. Implementations need a public
 * no-argument constructor: the service metadata names them.
 */
public interface DateParser {
	String serialize(DateTime dateTime);
}
