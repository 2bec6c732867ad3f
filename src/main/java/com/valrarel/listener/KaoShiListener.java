package com.valrarel.listener;

/**
 * The selection arrives as a String type value, not as a position.
 */
public interface KaoShiListener {
	/**
	 * 选择题目
	 * @param leixing
	 */
	public void xuanze(String leixing);
}
