/*
 * A view model for a bus stop that copies fields from one of two service models and points at
 * Banchezhandiancellview for display. The constructor checks for Banchezhandian2SM first and
 * otherwise casts to BanchezhandianSM. Numeric IDs and offsets become strings, while coordinates
 * stay doubles. The two listeners are not set by the constructor and must be set by the caller.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.Banchezhandiancellview;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.zhandiantupianListener;
import com.valrarel.servicemodel.Banchezhandian2SM;
import com.valrarel.servicemodel.BanchezhandianSM;

public class BanchezhandianVM implements IViewModel {

	public String fchrBusLineID;
	public String fchrBusStopID;
	public String fchrBusStopName;
	public String fchrComeTime1;
	public String fchrComeTime2;
	public String fchrComeTime3;
	public String fchrComeTime4;
	public String fchrLocDesc;
	public String fchrStopPic;
	public String fchrStopPic2;
	public String fchrStopPic3;
	public String fintOrderID;
	public String flotFromEnd;
	public String flotFromStart;
	public double flotX;
	public double flotY;
	
	/**
	 * 
	 * 距离
	 * 
	 * */
	public String juli;
	

	/**
	 * Set by whoever builds the model; it remains null otherwise.
	 */
	public KaoShiListener kaoShiListener;
	public zhandiantupianListener zhandiantupianListener;

	public BanchezhandianVM(Object p_sm) {
     
		// Only this branch fills juli, from flotDistance. In the BanchezhandianSM branch juli
		// stays null.
		if(p_sm instanceof Banchezhandian2SM){
			Banchezhandian2SM sm = (Banchezhandian2SM) p_sm;
			fchrBusLineID = sm.fchrBusLineID;
			fchrBusStopID = sm.fchrBusStopID;
			fchrBusStopName = sm.fchrBusStopName;
			fchrComeTime1 = sm.fchrComeTime1;
			fchrComeTime2 = sm.fchrComeTime2;
			fchrComeTime3 = sm.fchrComeTime3;
			fchrComeTime4 = sm.fchrComeTime4;
			fchrLocDesc = sm.fchrLocDesc;
			fchrStopPic = sm.fchrStopPic;
			fchrStopPic2 = sm.fchrStopPic2;
			fchrStopPic3 = sm.fchrStopPic3;
			// Appending "" turns the number into its decimal string form, for example 3 becomes
			// "3".
			fintOrderID = sm.fintOrderID + "";
			flotFromEnd = sm.flotFromEnd + "";
			flotFromStart = sm.flotFromStart + "";
			flotX = sm.flotX;
			flotY = sm.flotY;
			juli = sm.flotDistance + "";
		}else{
			// Any argument that is not a Banchezhandian2SM is cast here, so any other type throws
			// ClassCastException.
			BanchezhandianSM sm = (BanchezhandianSM) p_sm;
			fchrBusLineID = sm.fchrBusLineID;
			fchrBusStopID = sm.fchrBusStopID;
			fchrBusStopName = sm.fchrBusStopName;
			fchrComeTime1 = sm.fchrComeTime1;
			fchrComeTime2 = sm.fchrComeTime2;
			fchrComeTime3 = sm.fchrComeTime3;
			fchrComeTime4 = sm.fchrComeTime4;
			fchrLocDesc = sm.fchrLocDesc;
			fchrStopPic = sm.fchrStopPic;
			fchrStopPic2 = sm.fchrStopPic2;
			fchrStopPic3 = sm.fchrStopPic3;
			fintOrderID = sm.fintOrderID + "";
			flotFromEnd = sm.flotFromEnd + "";
			flotFromStart = sm.flotFromStart + "";
			flotX = sm.flotX;
			flotY = sm.flotY;
		}
	}

	@Override
	public Class<?> getViewClass() {
		return Banchezhandiancellview.class;
	}

}
