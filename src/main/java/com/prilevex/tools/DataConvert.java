package com.prilevex.tools;

public class DataConvert {

	/**
	 * The constant's position in its enum, from 0.
	 */
	public static int enumToInt(Enum<?> value) {
		return value.ordinal();
	}
}
