/*
 * Four values, one for each side: top, bottom, left and right.
 */
package com.prilevex.controls;

public enum TabControlHeaderLocation {
	Top,
	Bottom,
	Left,
	Right
}
