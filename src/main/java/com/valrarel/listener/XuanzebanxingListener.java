/*
 * A single callback that hands the selected texiaotupianListBoxCell object itself to the
 * implementer.
 */
package com.valrarel.listener;

import com.valrarel.cellview.texiaotupianListBoxCell;

public interface XuanzebanxingListener {
	/**
	 * 选择的班型
	 * @param source
	 */
	public void xuanzebanxing(texiaotupianListBoxCell source);
}
