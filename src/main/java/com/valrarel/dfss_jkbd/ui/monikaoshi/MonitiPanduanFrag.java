/*
 * Handles a click on a true/false exam option so that one option stays selected, compares the
 * position with the "zhengquedaan" argument, and reports the answer through the inherited
 * callback.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.os.Bundle;

import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti;
import com.valrarel.dfss_jkbd.ui.lianxiti.PanDuanTiFrag;

/**模拟考试模式，判断题模式的界面
 */
public class MonitiPanduanFrag extends PanDuanTiFrag {
	private ItemLianxiti mLastItemView;

    
    @Override
	public void OnListItemListener(ItemLianxiti view, int position) {
    	//切换上一次点击的选项的选中状态
		if (mLastItemView != null) {
			// The previous choice is toggled off first. Clicking the same item twice toggles it
			// off and then on, so it stays selected.
			mLastItemView.toggleXuanZe();
		}
		
		//切换用户点击的选项的选中状态
		view.toggleXuanZe();
		mLastItemView = view;
		
		//判断是否正确
		boolean zhengque = false;
		Bundle arguments = getArguments();
		if (arguments != null) {
			
			// getInt returns 0 when the key is absent, so a position of 0 would then count as
			// correct.
			int zhengquedaan = arguments.getInt("zhengquedaan");
			if (zhengquedaan == position) {
				zhengque = true;
			}
		}
		
		yixuandaan = position + "";
		
	    //回调
		if (mOnListItemOnClick != null) {
			mOnListItemOnClick.setOnListItemOnClick(mArg0, position + "", zhengque);
		}
	}

	
}
