package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取报名流程Api的SM*/
public class HuoqubaomingliuchengSM {

	/**报名流程链接URL*/
	@JsonField(name = "fchrLink")
	public String fchrLink;
}
