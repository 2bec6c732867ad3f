/*
 * Callback through which a question page reports its position, chosen answer and correctness.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

public interface IOnListItemOnClick {

	public void setOnListItemOnClick(int position,String daan,boolean zhengque);
}
