package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定班车校区路图Api的SM*/
public class BanchexinlutuSM {

    /**班车信路图URL*/
    @JsonField(name = "fchrImg")
    public String fchrImg;
}
