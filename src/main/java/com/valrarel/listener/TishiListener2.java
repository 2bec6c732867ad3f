package com.valrarel.listener;

import android.view.View;

/**
 * Like TishiListener, except the two outcome callbacks receive text instead of the View.
 */
public interface TishiListener2 {
	/**
	 * 中间好按声
	 * @param source
	 */
	public void haodezhongjian(View source);
	/**
	 * 质量好
	 * @param neirong
	 */
	public void haode(String neirong);
	/**
	 * 质量不好
	 * @param neirong
	 */
	public void quxiao(String neirong);
}
