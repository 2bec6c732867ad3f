package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which can't be had here: what LocationClient hands each fix to.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
