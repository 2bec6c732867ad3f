/*
 * Plain holder of an employee number, a name, a picture URL and an int flag, rendered by
 * YuangongcepingListBoxCell. It has no mapping constructor, so every field is set directly.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.YuangongcepingListBoxCell;

public class YuangongcepingVM implements IViewModel {
	
	public String yuangongbianhao;
	
	public int shifoudianzan;
	
	public String yuangongxingming;
	
	public String yuangongurl;
	
	public YuangongcepingVM(){
		
	}
	@Override
	public Class<?> getViewClass() {
		return YuangongcepingListBoxCell.class;
	}

}
