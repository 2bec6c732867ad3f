package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取学员考试记录Api的SM*/
public class HuoqukaoshijiluSM {

	/**学员编号*/
	@JsonField(name = "fchrStudentID")
	public String fchrStudentID;

	/**学员名称*/
	@JsonField(name = "fchrStudentName")
	public String fchrStudentName;

	/**考试科目*/
	@JsonField(name = "fchrExamSubject")
	public String fchrExamSubject;

	/**考试成绩*/
	@JsonField(name = "fchrExamResultName")
	public String fchrExamResultName;

	/**考试时间*/
	@JsonField(name = "fchrRealTime")
	public String fchrRealTime;
}
