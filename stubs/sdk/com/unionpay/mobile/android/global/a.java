package com.unionpay.mobile.android.global;

/**
 * Stand-in for a part of the UnionPay payment SDK, which can't be had here: its shared layout sizes,
 * in pixels. c is the gap between a control and its neighbour.
 */
public final class a {

	public static int c = 10;
}
