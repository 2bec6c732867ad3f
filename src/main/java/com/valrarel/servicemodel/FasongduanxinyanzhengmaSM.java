package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**根据手机号发送验证码Api的SM*/
public class FasongduanxinyanzhengmaSM {

	/**失效时间*/
	@JsonField(name = "fchrEndTime")
	public String fchrEndTime;

	/**验证码*/
	@JsonField(name = "fchrValidCode")
	public String fchrValidCode;
}
