package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: makes overlay icons from the app's
 * drawable resources.
 */
public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
