/*
 * Carries a list of strings in piclist, null until set, and reports XiaoYuanDiTuUI as its view
 * class.
 */
package com.valrarel.uimodel;

import com.prilevex.model.IViewModel;
import com.valrarel.ui.XiaoYuanDiTuUI;

import java.util.ArrayList;

public class XiaoYuanDiTuVM implements IViewModel {

	public ArrayList<String> piclist;

	@Override
	public Class<?> getViewClass() {
		return XiaoYuanDiTuUI.class;
	}

}
