package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定户口所在地Api的SM*/
public class HuoquhukousuozaidiSM {

	/**户口ID*/
	@JsonField(name = "fintNativeID")
	public int fintNativeID;

	/**户口所在地名称*/
	@JsonField(name = "fchrNativeName")
	public String fchrNativeName;

	/**户口所在地介绍*/
	@JsonField(name = "fchrIntroduce")
	public String fchrIntroduce;
}
