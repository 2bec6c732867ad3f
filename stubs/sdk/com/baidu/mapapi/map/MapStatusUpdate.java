package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: a change to the map status, either a whole
 * new status or a new zoom level that keeps the centre.
 */
public class MapStatusUpdate {

	private final MapStatus status;
	private final float zoom;

	MapStatusUpdate(MapStatus status, float zoom) {
		this.status = status;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus current) {
		if (status != null) {
			return status;
		}
		return new MapStatus(current.target, zoom);
	}
}
