package com.valrarel.listener;

/**
 * Only the second payment callback receives an order number; the first takes none.
 */
public interface ZhiFuListener {
	/**
	 * 微信支付
	 */
	public void zhifu();
	/**
	 * 银联支付
	 * @param dingdanhao
	 */
	public void yinlian(String dingdanhao);
}
