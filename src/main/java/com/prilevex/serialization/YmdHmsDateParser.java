/*
 * Formats in the device's default time zone without an offset, using a new SimpleDateFormat on
 * each call.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local time as "yyyy-MM-dd HH:mm:ss", such as "2015-01-01 08:00:00".
 */
public class YmdHmsDateParser implements DateParser {

	@Override
	public String serialize(DateTime dateTime) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(dateTime.getTime()));
	}
}
