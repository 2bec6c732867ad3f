package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定分校（列表）Api的SM*/
public class HuoqufenxiaoliebiaoSM {

	/**组织机构编号*/
	@JsonField(name="fchrOrgCode")
	public String fchrOrgCode;

	/**分校简称*/
	@JsonField(name = "fchrOrgName2")
	public String fchrOrgName2;

	/**分校全称*/
	@JsonField(name = "fchrOrgName")
	public String fchrOrgName;

	/**分校ApiURL*/
	@JsonField(name = "fchrApiUrl")
	public String fchrApiUrl;

	/**邮编*/
	@JsonField(name = "fchrZipCode")
	public String fchrZipCode;

	/**分校简介*/
	@JsonField(name = "fchrIntroduce")
	public String fchrIntroduce;

	/**联系电话*/
	@JsonField(name = "fchrExpress")
	public String fchrExpress;

	/**银联支付方式 1:接口  0：校验*/
	@JsonField(name = "fchrUnionPayMode")
	public String fchrUnionPayMode;

	/**分校经度*/
	@JsonField(name = "flotLongitude")
	public double flotLongitude;

	/**分校纬度*/
	@JsonField(name = "flotLatitude")
	public double flotLatitude;

	/**分校默认图片相对路径*/
	@JsonField(name = "fchrPhotoPath")
	public String fchrPhotoPath;

	/**分校默认图片URL基础路径*/
	@JsonField(name = "fchrPhotoBaseUrl")
	public String fchrPhotoBaseUrl;

	/**参数=1,则表示lastversion为最新版本，不是将显示套餐金额*/
	@JsonField(name = "CurrentVersion")
	public String CurrentVersion;

	/**总校（主校，页面的标题栏会用到这个标识）*/
	@JsonField(name="fintMain")
	public int fintMain;

}
