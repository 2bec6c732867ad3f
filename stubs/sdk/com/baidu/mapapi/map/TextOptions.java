package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: describes a text label at a point. Nothing
 * is drawn, so only the text and the point are kept; the style calls take their values and drop them.
 */
public class TextOptions extends OverlayOptions {

	private String text;
	private LatLng position;

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public TextOptions bgColor(int bgColor) {
		return this;
	}

	public TextOptions fontColor(int fontColor) {
		return this;
	}

	public TextOptions fontSize(int fontSize) {
		return this;
	}

	public TextOptions rotate(float rotate) {
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Text(text, position);
	}
}
