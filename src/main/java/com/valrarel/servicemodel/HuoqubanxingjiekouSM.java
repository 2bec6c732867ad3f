package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定班型接口Api的SM*/
public class HuoqubanxingjiekouSM {

	/**品类说明*/
	@JsonField(name = "fchrDescription")
	public String fchrDescription;

	/**班型id*/
	@JsonField(name = "fchrLessonTypeID")
	public String fchrLessonTypeID;

	/**班型名称*/
	@JsonField(name="fchrLessonTypeName")
	public String fchrLessonTypeName;
}
