/*
 * A true/false question view for reviewing a mistake. It always reveals the correct answer and
 * does nothing when a list item is tapped.
 */
package com.valrarel.dfss_jkbd.ui.chakancuoti;

import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti;
import com.valrarel.dfss_jkbd.ui.lianxiti.PanDuanTiFrag;

public class CuotiPanduantiFrag extends PanDuanTiFrag {

	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {

	}
	@Override
	protected boolean xianshizhengquedaan() {
		return true;
	}
	
}
