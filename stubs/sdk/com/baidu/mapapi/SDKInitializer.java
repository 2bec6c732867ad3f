package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK, which can't be had here. The real call loads the SDK's native map
 * engine; this map draws nothing and needs no engine, so initialising does nothing.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
