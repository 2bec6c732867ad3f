/*
 * True/false page that reuses the single-choice layout and only changes its label and how the
 * correct row is found, since its answer arrives as an int. The first tap toggles the chosen row
 * and puts a check on the correct one; yixuanzeCishu then blocks further taps.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.os.Bundle;
import android.view.View;

import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti.OnListItemClickListener;

public class PanDuanTiFrag extends XuanZeTiDanFrag implements OnListItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tixing = "判断题";
	}
	
	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {
		if (yixuanzeCishu == 1)
			return;
		view.toggleXuanZe();
		Bundle arguments = getArguments();
		if (arguments != null) {
			int zhengquedaanInt;
			try {
				zhengquedaanInt = arguments.getInt("zhengquedaan");
				int childIndex = 0;
				// Answer 1 marks the first option ("A、正确") and any other value marks the second.
				// The header count is added because headers are list children too.
				if(zhengquedaanInt == 1){
					childIndex = 0;
				}else{
					childIndex = 1;
				}
				childIndex += mListView.getHeaderViewsCount();
				View childAt = mListView.getChildAt(childIndex);
				if (childAt instanceof ItemLianxiti) {
					((ItemLianxiti) childAt).setDuiGouVisible(ItemLianxiti.VISIBLE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		yixuanzeCishu++;
	}

}
