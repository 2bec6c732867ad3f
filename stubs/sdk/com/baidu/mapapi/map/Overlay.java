package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: something on the map (a Marker or a Text),
 * as BaiduMap.addOverlay returns it.
 */
public abstract class Overlay {

	Overlay() {
	}
}
