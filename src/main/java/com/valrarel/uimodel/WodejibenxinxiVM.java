/*
 * Holds a display copy of a HuoquxueyuanjibenxinxiSM: the constructor copies thirteen fields
 * one-to-one under identical names, with no conversion.
 */
package com.valrarel.uimodel;

import com.valrarel.servicemodel.HuoquxueyuanjibenxinxiSM;

public class WodejibenxinxiVM {
	public String fchrCarTypeID;
	public String fchrCarTypeName;
	public String fchrCerTypeID;
	public String fchrCerTypeName;
	public String fchrIDCardNO;
	public String fchrLessonTypeID;
	public String fchrLessonTypeName;
	public String fchrMobile;
	public String fchrOrgName2;
	public String fchrPerDriveTypeName;
	public String fchrStudentID;
	public String fchrStudentName;
	/**
	 * Kept as the String the source provides; no date parsing happens here.
	 */
	public String fdtmRegistrationDate;

	/**
	 * Dereferences o for every field, so a null o throws NullPointerException; null fields in o
	 * carry over as null.
	 */
	public WodejibenxinxiVM(HuoquxueyuanjibenxinxiSM o) {
		this.fchrCarTypeID = o.fchrCarTypeID;
		this.fchrCarTypeName = o.fchrCarTypeName;
		this.fchrCerTypeID = o.fchrCerTypeID;
		this.fchrCerTypeName = o.fchrCerTypeName;
		this.fchrIDCardNO = o.fchrIDCardNO;
		this.fchrLessonTypeID = o.fchrLessonTypeID;
		this.fchrLessonTypeName = o.fchrLessonTypeName;
		this.fchrMobile = o.fchrMobile;
		this.fchrOrgName2 = o.fchrOrgName2;
		this.fchrPerDriveTypeName = o.fchrPerDriveTypeName;
		this.fchrStudentID = o.fchrStudentID;
		this.fchrStudentName = o.fchrStudentName;
		this.fdtmRegistrationDate = o.fdtmRegistrationDate;
	}

}
