/*
 * Two no-argument callbacks, zhuye and tongzhi, neither of which passes any data.
 */
package com.valrarel.listener;

public interface TongzhiListener {
	/**
	 * 首页
	 */
	public void zhuye();
	/**
	 * 通知页
	 */
	public void tongzhi();
}
