package com.valrarel.listener;

import android.view.View;

/**
 * Each callback receives the clicked View itself rather than an id.
 */
public interface BottombarListener {
	/**
	 * 左边栏
	 * @param source
	 */
	public void zuobianTextView(View source);
	/**
	 * 下一步
	 * @param source
	 */
	public void xiayibuTextView(View source);
}
