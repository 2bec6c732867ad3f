/*
 * Wraps one entry from HuoquzhengjianleixingSM, its fchrCerTypeName and fchrCerTypeID, for a list
 * cell rendered by FenBuBaoMingcellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.FenBuBaoMingcellview;
import com.valrarel.servicemodel.HuoquzhengjianleixingSM;

public class ShenfenleixingListBoxCellVM implements IViewModel {
    
	public String zhengjianleixing;
	
	public String zhengjianleixingid;
	
	
	public ShenfenleixingListBoxCellVM(HuoquzhengjianleixingSM sm){
		
		zhengjianleixing=sm.fchrCerTypeName;
		zhengjianleixingid=sm.fchrCerTypeID;
	}
	/**
	 * Leaves both fields null until they are assigned directly.
	 */
	public ShenfenleixingListBoxCellVM(){
		
	}
	
	
	@Override
	public Class<?> getViewClass() {
	
		return FenBuBaoMingcellview.class;
	}

}
