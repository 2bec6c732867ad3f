/*
 * Handles a click on a multiple-choice exam option by toggling it, rebuilding the chosen answer as
 * a comma list of option numbers, and checking it against the "zhengquedaan" argument. It then
 * stores the answer in yixuandaan and reports it through the inherited click callback.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti;
import com.valrarel.dfss_jkbd.ui.lianxiti.XuanZeTiDanFrag;

/**模拟考试模式，多选题模式的界面
 */
public class MonitiDuoxuanFrag extends XuanZeTiDanFrag {

	private SparseBooleanArray mSuoXuanDaan;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tixing = "多选题";
	}

	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {
		//切换用户点击的选项的选中状态
		view.toggleXuanZe();
		
		//记录用户选中的答案，也就是第几个选项
		if (mSuoXuanDaan == null) {
			mSuoXuanDaan = new SparseBooleanArray(4);
		}
		// Storing the negated old value mirrors the view toggle, so a second click on the same
		// option deselects it.
		mSuoXuanDaan.put(position, !mSuoXuanDaan.get(position));

		
		//取出用户选中的所有选项
		StringBuilder daanSb = new StringBuilder(4);
		
		// Only positions 1 to 4 are read, in ascending order: picking 3 then 1 gives "1,3," and
		// then "1,3" once the trailing comma is cut.
		for (int i = 1; i <= 4; i++) {
			boolean selected = mSuoXuanDaan.get(i);
			if (selected) {
				daanSb.append(i);
				daanSb.append(",");
			}
		}
		int length = daanSb.length();
		if (length > 0) {
			daanSb.delete(length - 1, length);
		}
		
		boolean zhengque = false;
		
		//判断是否正确，如果用户的选项和正确的选项完全匹配，则认为正确，否则认为错误
		Bundle arguments = getArguments();
		// With nothing selected, length is 0 and the answer stays wrong. A stored answer of "1, 3"
		// loses its spaces and matches "1,3".
		if (arguments != null && length > 0) {
			 String zhengquedaan = arguments.getString("zhengquedaan");
			 if (!TextUtils.isEmpty(zhengquedaan)) {
				 zhengque = zhengquedaan.replaceAll(" ", "").equals(daanSb.toString());
			 }
		}
		
		yixuandaan = daanSb.toString();
		
	    //回调
		if (mOnListItemOnClick != null) {
			mOnListItemOnClick.setOnListItemOnClick(mArg0, daanSb.toString(), zhengque);
		}
	}
}
