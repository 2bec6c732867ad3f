package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**根据校区ID获取全部报名点Api的SM*/
public class HuoqubaomingdianSM {

	/**报名点名称*/
	@JsonField(name = "fchrDepRegName")
	public String fchrDepRegName;

	/**报名点ID*/
	@JsonField(name = "fchrDepRegID")
	public String fchrDepRegID;

	/**联系电话*/
	@JsonField(name = "fchrTel")
	public String fchrTel;

	/**服务热线*/
	@JsonField(name = "fchrMobile")
	public String fchrMobile;

	/**报名点地址*/
	@JsonField(name = "fchrAddress")
	public String fchrAddress;

	/**经度*/
	@JsonField(name = "flotXCoordinate")
	public double flotXCoordinate;

	/**纬度*/
	@JsonField(name = "flotYCoordinate")
	public double flotYCoordinate;

	/**报名点备注*/
	@JsonField(name = "fchrRemark")
	public String fchrRemark;

	/**报名点图片1*/
	@JsonField(name = "fchrDepPhoto1")
	public String fchrDepPhoto1;

	/**报名点图片2*/
	@JsonField(name = "fchrDepPhoto2")
	public String fchrDepPhoto2;

	/**报名点图片3*/
	@JsonField(name = "fchrDepPhoto3")
	public String fchrDepPhoto3;
}
