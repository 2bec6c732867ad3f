package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK, which can't be had here. Instead of drawing map tiles it is a plain
 * view with a flat background, holding one BaiduMap that keeps what the app puts on the map.
 */
public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFE3EDD9);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE3EDD9);
	}

	public BaiduMap getMap() {
		return map;
	}

	// No map engine runs behind this view, so there is nothing to pause, resume or free.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
