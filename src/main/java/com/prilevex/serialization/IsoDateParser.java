/*
 * Formats in the device's default time zone with a new SimpleDateFormat on each call, writing no
 * zone offset.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ISO 8601 in local time, such as "2015-01-01T08:00:00".
 */
public class IsoDateParser implements DateParser {

	@Override
	public String serialize(DateTime dateTime) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(dateTime.getTime()));
	}
}
