package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定培训方式接口Api的SM*/
public class HuoqupeixunfangshijiekouSM {

	/**培训类型ID*/
	@JsonField(name = "\tfchrLessonTypeID")
	public String fchrLessonTypeID;

	/**培训类型名称*/
	@JsonField(name = "fchrLessonTypeName")
	public String fchrLessonTypeName;

	/**准驾车型*/
	@JsonField(name = "fchrPerDriveTypeName")
	public String fchrPerDriveTypeName;

	/**品类说明*/
	@JsonField(name = "fchrDescription")
	public String fchrDescription;

	/**车型名称*/
	@JsonField(name = "fchrCarTypeName")
	public String fchrCarTypeName;

	/**培训价格名称*/
	@JsonField(name = "fchrTrainPriceName")
	public String fchrTrainPriceName;

	/**培训价格ID*/
	@JsonField(name = "fchrTrainPriceID")
	public String fchrTrainPriceID;

	/**价格*/
	@JsonField(name = "flotPrice")
	public double flotPrice;

	/**课程类型id*/
	@JsonField(name = "fchrRegNatureID")
	public int fchrRegNatureID;

	/**课程类型name*/
	@JsonField(name = "fchrRegNatureName")
	public String fchrRegNatureName;

	/**车型ID*/
	@JsonField(name = "fchrCarTypeID")
	public String fchrCarTypeID;

	/**车型图片地址*/
	@JsonField(name = "fchrCarTypePhotoPath")
	public String fchrCarTypePhotoPath;
}
