package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定车型接口Api的SM*/
public class HuoquchexingjiekouSM {

	/**车型ID*/
	@JsonField(name = "fchrCarTypeID")
	public String fchrCarTypeID;

	/**车型名称*/
	@JsonField(name = "fchrCarTypeName")
	public String fchrCarTypeName;

	/**车型图片*/
	@JsonField(name = "fchrCarTypePhotoPath")
	public String fchrCarTypePhotoPath;

	/**准驾车型*/
	@JsonField(name = "fchrPerDriveTypeName")
	public String fchrPerDriveTypeName;
}
