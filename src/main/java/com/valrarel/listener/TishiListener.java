package com.valrarel.listener;

import android.view.View;

/**
 * Three button callbacks, and each one receives the View that was pressed.
 */
public interface TishiListener {
	/**
	 * 中间好按声
	 * @param source
	 */
	public void haodezhongjian(View source);
	/**
	 * 质量好
	 * @param source
	 */
	public void haode(View source);
	/**
	 * 质量不好
	 * @param source
	 */
	public void quxiao(View source);
}
