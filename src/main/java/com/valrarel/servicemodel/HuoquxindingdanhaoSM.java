package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**
 * 获取新订单号
 */

public class HuoquxindingdanhaoSM {

    /**
     * 产生订单号
     */
    @JsonField(name = "fchrOrderID")
    public String fchrOrderID;
    /**
     * 时间戳
     */
    @JsonField(name = "fchrTimestamp")
    public String fchrTimestamp;

}
