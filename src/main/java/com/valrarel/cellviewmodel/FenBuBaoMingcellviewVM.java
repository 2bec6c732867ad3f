/*
 * Holds one sign-up location's address, phone, name, remark, three photos and coordinates,
 * displayed by FenBuBaoMingcellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.FenBuBaoMingcellview;
import com.valrarel.servicemodel.HuoqubaomingdianSM;

/**
 * 
 * 分布报名点view
 * 
 * 
 * */

public class FenBuBaoMingcellviewVM implements IViewModel {

	/**
	 * Despite its name, juli receives the address, fchrAddress.
	 */
	public String juli;
	
	public String phone;
	
	public String didian;
	
	public String xiangqing;
	
	public String photo1;
	
	public String photo2;
	
	public String photo3;
	
	public double weizhix;
	
	public double weizhiy;
	
	/**
	 * It leaves every String null and both coordinates at 0.0.
	 */
	public FenBuBaoMingcellviewVM(){}
	
	public FenBuBaoMingcellviewVM(HuoqubaomingdianSM sm){
		juli = sm.fchrAddress;
		phone = sm.fchrMobile;
		didian = sm.fchrDepRegName;
		xiangqing = sm.fchrRemark;
		photo1 = sm.fchrDepPhoto1;
		photo2 = sm.fchrDepPhoto2;
		photo3 = sm.fchrDepPhoto3;
		weizhix = sm.flotXCoordinate;
		weizhiy = sm.flotYCoordinate;
	}
	
	@Override
	public Class<?> getViewClass() {
		return FenBuBaoMingcellview.class;
	}
	
}
