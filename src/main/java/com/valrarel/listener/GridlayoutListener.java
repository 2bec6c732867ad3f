/*
 * A single no-argument callback, yuyue, that passes no data to the implementer.
 */
package com.valrarel.listener;

public interface GridlayoutListener {
	/**
	 * 重现预约按钮
	 */
	public void yuyue();
}
