package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: the description of an overlay, from which
 * BaiduMap.addOverlay makes the overlay.
 */
public abstract class OverlayOptions {

	abstract Overlay newOverlay();
}
