package com.baidu.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the Baidu location SDK, which can't be had here: one fix, made from Android's Location.
 * With no geocoder here, the address, city and district are the Location's extras "address", "city"
 * and "district" when the client's option asks for an address, else null. With no fix, latitude and
 * longitude are 0.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String addrStr;
	private final String city;
	private final String district;

	BDLocation(Location fix, boolean withAddress) {
		Bundle extras = fix != null && withAddress ? fix.getExtras() : null;
		latitude = fix != null ? fix.getLatitude() : 0;
		longitude = fix != null ? fix.getLongitude() : 0;
		addrStr = extras != null ? extras.getString("address") : null;
		city = extras != null ? extras.getString("city") : null;
		district = extras != null ? extras.getString("district") : null;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
