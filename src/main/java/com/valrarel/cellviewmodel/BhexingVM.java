/*
 * Copies a class type's ID, description and name from the service model and shows them in a
 * BanxingListBoxCell.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.BanxingListBoxCell;
import com.valrarel.servicemodel.HuoqubanxingjiekouSM;

/**
 * 报名页面班型ViewModle
 * 
 * 
 * */

public class BhexingVM implements IViewModel{
	
	public String fchrLessonTypeID;  // 班型ID
	
  public String fchrDescription;  // 班型说明
  
  public String fchrLessonTypeName;    // 班型名称

	/**
	 * The fields are copied once, so later changes to p_sm do not reach this model.
	 */
	public BhexingVM(HuoqubanxingjiekouSM p_sm) {
	  fchrLessonTypeID = p_sm.fchrLessonTypeID;
	  fchrDescription = p_sm.fchrDescription;
	  fchrLessonTypeName = p_sm.fchrLessonTypeName;
	}

	@Override
	public Class<?> getViewClass() {
		return BanxingListBoxCell.class;
	}

}
