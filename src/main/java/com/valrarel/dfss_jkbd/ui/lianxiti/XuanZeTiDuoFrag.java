/*
 * Multi-choice page where taps toggle options freely, recording each option's state by position,
 * until onXianshidanClick checks every correct row and locks further taps. LianxitiFrag reads
 * getSuoXuanDaan and isYixianshidaan to keep the user on this page until a selection exists and
 * the answer has been shown.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

public class XuanZeTiDuoFrag extends XuanZeTiDanFrag {

	private SparseBooleanArray mSuoXuanDaan;
	private boolean yixianshidaan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tixing = "多选题";
	}

	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {
		if(yixianshidaan)
			return;
		view.toggleXuanZe();
		if (mSuoXuanDaan == null)
			mSuoXuanDaan = new SparseBooleanArray(4);
		
		// Flips the stored state. A position not yet stored reads as false, so its first tap
		// stores true.
		mSuoXuanDaan.put(position, !mSuoXuanDaan.get(position));
	}

	public void onXianshidanClick() {
		
		Bundle arguments = getArguments();
		if (arguments != null) {
			String zhengquedaan = arguments.getString("zhengquedaan");
			if (TextUtils.isEmpty(zhengquedaan))
				return;
			String[] daanArray = zhengquedaan.split(",");
			int zhengquedaanInt;
			try {
				for (String zhengquedaanStr : daanArray) {
					// Each comma-separated code is a 1-based option number, so "1,3" checks the
					// first and third option rows after the headers. A code that is not a number
					// ends the loop at that point.
					zhengquedaanInt = Integer.parseInt(zhengquedaanStr);
					View childAt = mListView.getChildAt(mListView
							.getHeaderViewsCount() + zhengquedaanInt - 1);
					if (childAt instanceof ItemLianxiti) {
						((ItemLianxiti) childAt)
								.setDuiGouVisible(ItemLianxiti.VISIBLE);
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			yixianshidaan = true;
		}
	}

	
	public SparseBooleanArray getSuoXuanDaan() {
		return mSuoXuanDaan;
	}

	public boolean isYixianshidaan() {
		return yixianshidaan;
	}

	public void setYixianshidaan(boolean yixianshidaan) {
		this.yixianshidaan = yixianshidaan;
	}
	
	
}
