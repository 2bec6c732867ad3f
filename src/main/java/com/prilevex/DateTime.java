package com.prilevex;

/**
 * A point in time, in milliseconds since 1970-01-01 UTC. Service methods format it through the
 * configured DateParser when it goes into a query string or a JSON body.
 */
public class DateTime {

	private long time;

	public DateTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}
}
