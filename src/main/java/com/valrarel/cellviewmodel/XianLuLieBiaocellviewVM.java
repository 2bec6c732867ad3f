/*
 * Copies a bus line's name, stops text, ID and three picture fields from HuoqubanchexianluSM for
 * XianLuLieBiaocellview to display.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.XianLuLieBiaocellview;
import com.valrarel.servicemodel.HuoqubanchexianluSM;

public class XianLuLieBiaocellviewVM implements IViewModel {

	public String xianluliebiao_biaoti;
	public String xianluliebiao_xiangxi;
	
	public String fchrBusLineID;
	
	/**
	 * The three picture fields take fchrLinePic, fchrLinePic2 and fchrLinePic3, in that order.
	 */
	public String xianlutupian1;
	
    public String  xianlutupian2;
    
    public String  xianlutupian3;
    
	public String zhandianID;
	
	/**
	 * The empty constructor leaves all fields null, so each one must be filled by hand.
	 */
	public XianLuLieBiaocellviewVM(){
		
	}
	
	public XianLuLieBiaocellviewVM(HuoqubanchexianluSM sm){
		this.xianluliebiao_biaoti=sm.fchrBusLineName;
		this.xianluliebiao_xiangxi=sm.fchrLineStops;
		this.fchrBusLineID=sm.fchrBusLineID;
		this.xianlutupian1=sm.fchrLinePic;
		this.xianlutupian2=sm.fchrLinePic2;
		this.xianlutupian3=sm.fchrLinePic3;
	}
	
	@Override
	public Class<?> getViewClass() {

		return  XianLuLieBiaocellview.class;
	}
}
