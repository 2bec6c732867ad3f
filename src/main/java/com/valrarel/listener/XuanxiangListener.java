/*
 * Four callbacks that each hand back an id and name pair for a chosen tag, one callback per kind
 * of selection.
 */
package com.valrarel.listener;

public interface XuanxiangListener {
	/**
	 * 选择支付方式标签
	 */
	public void zhifuleixing(String id,String name);
	/**
	 * 选择车型标签
	 */
	public void chexing(String id,String name);
	/**
	 * 班型listener
	 */
	public void banxing(String id,String name);
	/**
	 * 校区listener
	 */
	public void xiaoqu (String id,String name);
	
}
