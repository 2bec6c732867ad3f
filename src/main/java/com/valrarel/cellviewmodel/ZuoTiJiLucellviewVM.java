/*
 * Holds a score, a title and a time, all as strings, for one record row drawn by
 * ZuoTiJiLucellview. Every field is assigned directly.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.ZuoTiJiLucellview;

public class ZuoTiJiLucellviewVM implements IViewModel {

	
	//做题分数
	
	public String zuoti_fenshu;
	
	//做题标题
	
	public String zuoti_biaoti;
	
	//做题时间
	public String zuoti_shijian;
	
	
	
	
	
	@Override
	public Class<?> getViewClass() {
	
		return ZuoTiJiLucellview.class;
	}
}
