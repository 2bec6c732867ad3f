package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取学员培训记录Api的SM*/
public class HuoquxunlianjiluSM {

	/**学员编号*/
	@JsonField(name = "fchrStudentID")
	public String fchrStudentID;

	/**学员名称*/
	@JsonField(name = "fchrStudentName")
	public String fchrStudentName;

	/**培训名称*/
	@JsonField(name = "fchrLessonName")
	public String fchrLessonName;

	/**总课时*/
	@JsonField(name = "fintSumLesson")
	public int fintSumLesson;

	/**已完成课时*/
	@JsonField(name = "fintTrainingLesson")
	public int fintTrainingLesson;

	/**待完成课时*/
	@JsonField(name = "fintAppointmentLesson")
	public int fintAppointmentLesson;

}
