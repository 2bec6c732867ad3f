package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取学车流程Api的SM*/
public class HuoquxuecheliuchengSM {

    /**学车流程链接URL*/
    @JsonField(name = "fchrLink")
    public String fchrLink;
}
