package com.valrarel.listener;

/**
 * Reports a filter count, and this interface places no bounds on its value.
 */
public interface XianshidiburListener {
	/**
	 * 筛选条件
	 * @param count
	 */
	public void xianshidubu(int count);
}
