/*
 * Base for one exam question page: it holds the listener and pager position used to report
 * answers, and subclasses restore a prior answer through setYiXuanDaan.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import com.valrarel.dfss_jkbd.ui.BaseFrag;

public abstract class BaseKaoShiFrag extends BaseFrag implements IOnListItemOnClick{

	protected IOnListItemOnClick mOnListItemOnClick;
	protected int mArg0;
	protected abstract void setYiXuanDaan(String daan);
	public void setOnListItemOnClick(IOnListItemOnClick onListItemOnClick) {
		this.mOnListItemOnClick = onListItemOnClick;
	}
	public void setViewPagerItem(int position){
		this.mArg0=position;
	}
}
