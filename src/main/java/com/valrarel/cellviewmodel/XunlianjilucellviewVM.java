/*
 * Holds a lesson name and three lesson counts from HuoquxunlianjiluSM for Xunlianjilucellview,
 * keeping the counts as ints.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.Xunlianjilucellview;
import com.valrarel.servicemodel.HuoquxunlianjiluSM;

public class XunlianjilucellviewVM  implements IViewModel {
	
	
	public String  xunlianjilu1;
	
	public int  xunlianjilu2;
	
	public int  xunlianjilu3;
	
	public int  xunlianjilu4;
	
	
	public XunlianjilucellviewVM(){
		
	}
	
	/**
	 * Maps fintSumLesson, fintAppointmentLesson and fintTrainingLesson to xunlianjilu2,
	 * xunlianjilu3 and xunlianjilu4 respectively.
	 */
	public XunlianjilucellviewVM(HuoquxunlianjiluSM sm){ 
		
		xunlianjilu1=sm.fchrLessonName;
		xunlianjilu2=sm.fintSumLesson;
		xunlianjilu3=sm.fintAppointmentLesson;
		xunlianjilu4=sm.fintTrainingLesson;
	}
	

	@Override
	public Class<?> getViewClass() {
		return Xunlianjilucellview.class;
	}
}
