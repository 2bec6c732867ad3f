/*
 * Builds the row model for one booking record from YiyuecheliangxinxiSM, which
 * YiYueCheLiangcellview renders.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.YiYueCheLiangcellview;
import com.valrarel.servicemodel.YiyuecheliangxinxiSM;

public class YiYueCheLiangcellviewVM implements IViewModel {

	public String time;
	public String didian;
	public String name;
	public String carcode;
	public int cancancel;
	public String yuyuefangshi;
	public String kemu;
	public String fchrDatingCarID;
	public YiYueCheLiangcellviewVM(YiyuecheliangxinxiSM sm){
		 this.fchrDatingCarID=sm.fchrDatingCarID;
		 // Joins three parts into one display string, with two spaces after the first and four
		 // after the second. For example, parts D, S and W give "D  S    W", and a null part shows
		 // up as "null".
		 this.time=sm.fdtmTraining+"  "+sm.fchrTrainingSessionConName+"    "+sm.fchrWeek;
		 this.didian=sm.fchrPositionConName;
		 this.name=sm.fchrCoachName;
		 this.carcode=sm.fchrCarInfoID;
		 this.cancancel=sm.fbitCanCancel;
		 this.yuyuefangshi=sm.fchrAppointmentType;
		 this.kemu=sm.fchrLessonName;
	}
	
	
	@Override
	public Class<?> getViewClass() {
		return YiYueCheLiangcellview.class;
	}

}
