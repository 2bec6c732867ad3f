package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定指定类型字典Api的SM*/
public class BaomingxieyiSM {

    /**报名协议url*/
    @JsonField(name = "fchrLink")
    public String fchrLink;
}
