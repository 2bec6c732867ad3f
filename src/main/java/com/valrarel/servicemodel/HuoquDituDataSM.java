/*
 * Holds one campus map entry read from JSON: its id, image path and name.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

public class HuoquDituDataSM {
    /**校区地图ID*/
    @JsonField(name = "fchrSchoolMapID")
    public String fchrSchoolMapID;

    /**地图图片路径*/
    @JsonField(name = "fchrPhotoPath")
    public String fchrPhotoPath;

    /**校区地图名称*/
    @JsonField(name = "fchrSchoolMapName")
    public String fchrSchoolMapName;
    /**
     * Has no JsonField mapping, so it starts as false by Java field default and is set only by
     * code outside this class.
     */
    public boolean isXuanzhong;
}
