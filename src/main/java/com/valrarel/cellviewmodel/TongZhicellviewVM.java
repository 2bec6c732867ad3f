/*
 * Copies a notification's title, content, date and ID from HuoqutongzhiSM into fields read by
 * TongZhicellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.TongZhicellview;
import com.valrarel.servicemodel.HuoqutongzhiSM;

public class TongZhicellviewVM  implements IViewModel {

	
	public String biaoti;
	public String shijian;
	public String xiangqing;		
	public boolean shifouyidu;	
	
    //通知id
	
	public String tongzhiid;
	
	
	public TongZhicellviewVM(HuoqutongzhiSM sm){
		
	biaoti=	sm.fchrTitle;
	
	xiangqing=sm.fchrContent;
	
	// Appending an empty string converts the ID to a String, so tongzhiid holds text whatever type
	// the service model uses for it.
	tongzhiid=sm.fchrNotifyMsgID+"";
	
	shijian=sm.fdtmDate;
	}
	
	
	
	
	@Override
	public Class<?> getViewClass() {
		return TongZhicellview.class;
	}

}
