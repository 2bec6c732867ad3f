/*
 * Carries selection strings, with chexing and banxing each stored as a name plus an ID, and
 * reports XuanXiangUI3 as its view class.
 */
package com.valrarel.uimodel;

import com.prilevex.model.IViewModel;
import com.valrarel.ui.XuanXiangUI3;

public class XuanXiangVM implements IViewModel {

	public String xiaoqu;
	public String dingdanhao;
	public String chexing;
	public String chexingID;
	public String banxing;
	public String banxingID;
	public String zhifuleixing;

	@Override
	public Class<?> getViewClass() {
		return XuanXiangUI3.class;
	}

}
