package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: an overlay icon. It names the app's drawable
 * resource instead of holding a decoded bitmap, since nothing draws it.
 */
public class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/** The drawable resource the icon was made from. */
	public int getResourceId() {
		return resourceId;
	}

	/** Holds no bitmap, so there is nothing to free. */
	public void recycle() {
	}
}
