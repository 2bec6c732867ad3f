package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定班车走向Api的SM*/
public class HuoqubanchexianluSM {

	/**班车ID*/
	@JsonField(name = "fchrBusLineID")
	public String fchrBusLineID;

	/**班车线路名称*/
	@JsonField(name="fchrBusLineName")
	public String fchrBusLineName;

	/**班车图片*/
	@JsonField(name="fchrLinePic")
	public String fchrLinePic;

	/**班车图片2*/
	@JsonField(name="fchrLinePic2")
	public String fchrLinePic2;

	/**班车图片3*/
	@JsonField(name="fchrLinePic3")
	public String fchrLinePic3;

	/**班车站点*/
	@JsonField(name="fchrLineStops")
	public String fchrLineStops;

}
