package com.valrarel.listener;

/**
 * The argument is typed Object, so implementers must cast it themselves.
 */
public interface zhandiantupianListener {
	/**
	 * 显示一个图片
	 * @param source			图片下标
	 */
	public void xianshitupian(Object source);
}
