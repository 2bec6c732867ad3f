/*
 * Holds three exam-record strings shown by Kaoshijilucellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.Kaoshijilucellview;
import com.valrarel.servicemodel.HuoqukaoshijiluSM;

/**
 * 考试记录树图
 * 
 * 
 * */

public class KaoshijilucellviewVM implements IViewModel {

	public String kaoshijilu1;
	
	public String kaoshijilu2;
	
	public String kaoshijilu3;
	
	public KaoshijilucellviewVM(){}
	
	/**
	 * The three fields hold, in order, the exam subject, the time and the result name.
	 */
	public KaoshijilucellviewVM(HuoqukaoshijiluSM p_sm){
		
		kaoshijilu1 = p_sm.fchrExamSubject;
		kaoshijilu2 = p_sm.fchrRealTime;
		kaoshijilu3 = p_sm.fchrExamResultName;
	}
	
	@Override
	public Class<?> getViewClass() {
		return Kaoshijilucellview.class;
	}
	

}
