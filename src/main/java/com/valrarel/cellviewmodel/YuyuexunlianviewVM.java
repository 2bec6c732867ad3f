/*
 * Models one training-booking slot from YuyuexunlianSM for YuYuexunliancellview, including the
 * SessionValue list of Yuechexunlian2SM entries.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.YuYuexunliancellview;
import com.valrarel.listener.YucheListener;
import com.valrarel.servicemodel.Yuechexunlian2SM;
import com.valrarel.servicemodel.YuyuexunlianSM;

import java.util.ArrayList;

public class YuyuexunlianviewVM implements IViewModel{

	public String fchrTrainingSessionConName;
	public String fchrLessonID;
	public String fchrLessonName;
	public String fchrWeek;
	public String fdtmReleaseCarStart;
	public ArrayList<Yuechexunlian2SM> SessionValue;
	public String fchrTrainingSessionConID;
	/**
	 * The constructor sets neither listener, fchrRemark nor fchrReleaseState, so they stay null or
	 * 0 until assigned after construction.
	 */
	public YucheListener listener;
	public String fchrRemark;
	//可预约状态
	public int fchrReleaseState;
	public YuyuexunlianviewVM(YuyuexunlianSM sm) {
	       this.fchrLessonID=sm.fchrLessonID;
	       this.fchrLessonName=sm.fchrLessonName;
	       this.fchrWeek=sm.fchrWeek;
	       this.fdtmReleaseCarStart=sm.fdtmReleaseCarStart;
	       // The list reference is shared with the service model rather than copied, so changes
	       // made through either object show in both.
	       this.SessionValue=sm.SessionValue;
	       this.fchrTrainingSessionConID=sm.fchrTrainingSessionConID;
	}

	@Override
	public Class<?> getViewClass() {
		return YuYuexunliancellview.class;
	}

}
