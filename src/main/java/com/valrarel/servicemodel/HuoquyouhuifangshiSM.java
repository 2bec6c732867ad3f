package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取优惠方式Api的SM*/
public class HuoquyouhuifangshiSM {

	/**优惠方式ID*/
	@JsonField(name = "fchrPreferentialWayID")
	public String fchrPreferentialWayID;

	/**优惠方式名称*/
	@JsonField(name = "fchrPreferentialWayName")
	public String fchrPreferentialWayName;

	/**优惠金额*/
	@JsonField(name = "flotPreMoney")
	public double flotPreMoney;

}
