package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: a text label on the map, kept as it was
 * given.
 */
public class Text extends Overlay {

	private final String text;
	private final LatLng position;

	Text(String text, LatLng position) {
		this.text = text;
		this.position = position;
	}

	public String getText() {
		return text;
	}

	public LatLng getPosition() {
		return position;
	}
}
