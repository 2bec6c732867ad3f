/*
 * Names the two directions, Horizontal and Vertical, a layout can run in.
 */
package com.prilevex;

public enum Orientation {
	Horizontal,
	Vertical
}
