/*
 * Handles a tap on a single-choice exam page. It keeps one option selected, scores the tap against
 * the "zhengquedaan" argument and reports the choice to the listener.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.os.Bundle;
import android.text.TextUtils;

import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti;
import com.valrarel.dfss_jkbd.ui.lianxiti.XuanZeTiDanFrag;

public class MonitiDanxuanFrag extends XuanZeTiDanFrag {
	private ItemLianxiti mLastItemView;
	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {
		// Tapping the already selected option returns early with nothing reported. Tapping another
		// option deselects the old one first.
		if(mLastItemView != null) {
			if(mLastItemView == view) return;
			mLastItemView.toggleXuanZe();
		}
		view.toggleXuanZe();
		mLastItemView = view;

		//本题答案是否正确
		boolean zhengque = false;
		//得到正确答案
		Bundle argument = getArguments();
		if(argument != null) {
			String zhengquedaan = argument.getString("zhengquedaan");
			if(!TextUtils.isEmpty(zhengquedaan)) {
				// The key must be an integer string, and it is compared with the 0-based tap
				// position: key "2" matches position 2.
				int zhengquedaanInt = Integer.parseInt(zhengquedaan);
				zhengque = (position == zhengquedaanInt) ? true : false;
			}
		}

		yixuandaan = (new StringBuilder(String.valueOf(position))).toString();
		if(mOnListItemOnClick != null)
			mOnListItemOnClick.setOnListItemOnClick(mArg0, (new StringBuilder(String.valueOf(position))).toString(),zhengque);
	}
}
