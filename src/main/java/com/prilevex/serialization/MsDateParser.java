/*
 * Writes getTime's raw milliseconds, so the text does not depend on the device's time zone.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;

/**
 * "/Date(1420070400000)/": milliseconds since 1970-01-01 UTC.
 */
public class MsDateParser implements DateParser {

	@Override
	public String serialize(DateTime dateTime) {
		return String.format("/Date(%d)/", dateTime.getTime());
	}
}
