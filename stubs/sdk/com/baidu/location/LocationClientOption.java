package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which can't be had here: the settings of a LocationClient.
 * The stand-in reads only whether an address is wanted; the fix is Android's own, whatever the
 * coordinate type, interval or GPS setting asked for.
 */
public class LocationClientOption {

	boolean isNeedAddress;

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}
}
