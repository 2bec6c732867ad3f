/*
 * Reads the system display metrics into a fresh ScreenInfo on each call.
 */
package com.prilevex.tools;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size and density of the device screen.
 */
public class ScreenInfo {

	public int widthPixel;
	public int widthDp;
	public float density;

	public static ScreenInfo get() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		ScreenInfo info = new ScreenInfo();
		info.widthPixel = metrics.widthPixels;
		info.density = metrics.density;
		// Pixels divided by density, truncated: 1080 px at density 2.75 gives 392.
		info.widthDp = (int)(metrics.widthPixels / metrics.density);
		return info;
	}
}
