package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取学员基本信息Api的SM*/
public class HuoquxueyuanjibenxinxiSM {

	/**学员编号*/
	@JsonField(name = "fchrStudentID")
	public String fchrStudentID;

	/**学员名称*/
	@JsonField(name = "fchrStudentName")
	public String fchrStudentName;

	/**身份证号*/
	@JsonField(name = "fchrIDCardNO")
	public String fchrIDCardNO;

	/**手机号码*/
	@JsonField(name = "fchrMobile")
	public String fchrMobile;

	/**分校名称*/
	@JsonField(name = "fchrOrgName2")
	public String fchrOrgName2;

	/**培训类型*/
	@JsonField(name="fchrLessonTypeName")
	public String fchrLessonTypeName;

	/**准驾车型*/
	@JsonField(name="fchrPerDriveTypeName")
	public String fchrPerDriveTypeName;

	/**培训车型*/
	@JsonField(name = "fchrCarTypeName")
	public String fchrCarTypeName;

	/**证件类型*/
	@JsonField(name = "fchrCerTypeName")
	public String fchrCerTypeName;

	/**初始报名日期*/
	@JsonField(name = "fdtmRegistrationDate")
	public String fdtmRegistrationDate;

	/**培训类型ID*/
	@JsonField(name = "fchrLessonTypeID")
	public String fchrLessonTypeID;

	/**培训车型*/
	@JsonField(name = "fchrCarTypeID")
	public String fchrCarTypeID;

	/**证件类型*/
	@JsonField(name = "fchrCerTypeID")
	public String fchrCerTypeID;

}
