package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**
 * 根据id获取班车实时信息SM
 * */

public class BancheshishiweizhiSM {

	/**班车车牌*/
	@JsonField(name = "fchrCarNO")
	public String fchrCarNO;

	/**最新GPS时间*/
	@JsonField(name="fdtmGPSDate")
	public String fdtmGPSDate;

	/**是否停靠*/
	@JsonField(name="fintIsStop")
	public int fintIsStop;

	/**停留时间*/
	@JsonField(name="fintStopTime")
	public int fintStopTime;

	/**转向角度*/
	@JsonField(name="flotDirection")
	public double flotDirection;

	/**当前距离*/
	@JsonField(name="flotDistance")
	public double flotDistance;

	/**速度*/
	@JsonField(name="flotV")
	public double flotV;

	/**X坐标*/
	@JsonField(name="flotX")
	public double flotX;

	/**Y坐标*/
	@JsonField(name="flotY")
	public double flotY;
}
