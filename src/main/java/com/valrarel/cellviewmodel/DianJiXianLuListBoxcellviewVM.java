/*
 * Copies one bus stop's name, four arrival times, location text, three photo paths, ID and
 * coordinates from a BanchezhandianSM for DianJiXianLuListBoxcellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.DianJiXianLuListBoxcellview;
import com.valrarel.listener.zhandiantupianListener;
import com.valrarel.servicemodel.BanchezhandianSM;

/**
 * 
 * 点击线路vm
 * 
 * 
 * */

public class DianJiXianLuListBoxcellviewVM implements IViewModel{

  public String dianjixianlu_name;
  
  public String dianjixianlu_time1;
  
  public String dianjixianlu_time2;
  
  public String dianjixianlu_time3;
  
  public String dianjixianlu_time4;
  
  public String dianjixianlu_xinxi;
  
  public String fchrStopPic1;
	
	public String fchrStopPic2;
	
	public String fchrStopPic3;
	
	public String zhandianID;
	
	public String zhandianName;
	
	public double ZhandianX;
	
	public double zhandianY;
	
	/**
	 * This field is not set by the constructor, so the caller assigns it after construction.
	 */
	public zhandiantupianListener listerner;
	
	public DianJiXianLuListBoxcellviewVM(BanchezhandianSM sm){
		dianjixianlu_name = sm.fchrBusStopName;
		dianjixianlu_time1 = sm.fchrComeTime1;
		dianjixianlu_time2 = sm.fchrComeTime2;
		dianjixianlu_time3 = sm.fchrComeTime3;
		dianjixianlu_time4 = sm.fchrComeTime4;
		dianjixianlu_xinxi = sm.fchrLocDesc;
		// The service model's first photo field, fchrStopPic, is stored as fchrStopPic1.
		fchrStopPic1=sm.fchrStopPic;
		fchrStopPic2=sm.fchrStopPic2;
		fchrStopPic3=sm.fchrStopPic3;
		zhandianID = sm.fchrBusStopID;
		// This is the same fchrBusStopName value as dianjixianlu_name, kept in a second field.
		zhandianName = sm.fchrBusStopName;
		ZhandianX = sm.flotX;
		zhandianY = sm.flotY;
		
		
	}

	@Override
	public Class<?> getViewClass() {
		return DianJiXianLuListBoxcellview.class;
	}

}
