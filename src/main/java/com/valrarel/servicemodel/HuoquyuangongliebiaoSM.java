package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定分校员工列表Api的SM*/
public class HuoquyuangongliebiaoSM {

	/**员工工号*/
	@JsonField(name = "fchrEmployee")
	public String fchrEmployee;

	/**员工名称*/
	@JsonField(name = "fchrEmployeeName")
	public String fchrEmployeeName;

	/**员工照片URL*/
	@JsonField(name = "fchrImgURL")
	public String fchrImgURL;
}
