/*
 * Wraps a campus map response as a list of map entries plus an error code.
 */
package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

/**
 * 获取校园地图
 */

public class HuoquxiaoyuandituSM {
    /**
     * The type attribute gives the list's element class, which the generic type does not carry at
     * runtime.
     */
    @JsonField(name = "Value", type = HuoquDituDataSM.class)
    public ArrayList<HuoquDituDataSM> Value;
    /**错误码*/
    @JsonField(name = "ErrCode")
    public String ErrCode;

}
