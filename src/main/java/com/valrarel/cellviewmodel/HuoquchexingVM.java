/*
 * Copies a car type's name, photo path, driving-type name and ID for display in
 * ChexingListBoxCell.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.ChexingListBoxCell;
import com.valrarel.servicemodel.HuoquchexingjiekouSM;

/**
 * 
 * 
 * 获取车型接口返回model
 * 
 * 
 * */

public class HuoquchexingVM implements IViewModel{

	public String fchrCarTypeName;
	
	public String fchrCarTypePhotoPath;
	
	public String fchrPerDriveTypeName;
	
	public String fchrCarTypeID;
	
	/**
	 * Copies four fields from the service model with no conversion.
	 */
	public HuoquchexingVM(HuoquchexingjiekouSM p_sm){
		fchrCarTypeName = p_sm.fchrCarTypeName;
		fchrCarTypePhotoPath = p_sm.fchrCarTypePhotoPath;
		fchrPerDriveTypeName = p_sm.fchrPerDriveTypeName;
		fchrCarTypeID = p_sm.fchrCarTypeID;
		
	}
	
	@Override
	public Class<?> getViewClass() {
		return ChexingListBoxCell.class;
	}

}
