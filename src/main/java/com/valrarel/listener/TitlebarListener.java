/*
 * A single callback that passes an int label; the implementer decides what each value selects.
 */
package com.valrarel.listener;

public interface TitlebarListener {
	/**
	 * 选择左边或者右边
	 */
	public void xuanze(int label);
}
