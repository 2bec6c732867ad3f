package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定通知Api的SM*/
public class HuoqutongzhiSM {

    /**通知ID*/
    @JsonField(name = "fchrNotifyMsgID")
    public String fchrNotifyMsgID;

    /**标题*/
    @JsonField(name = "fchrTitle")
    public String fchrTitle;

    /**内容*/
    @JsonField(name = "fchrContent")
    public String fchrContent;

    /**时间*/
    @JsonField(name="fdtmDate")
    public String fdtmDate;

    /**校区*/
    @JsonField(name = "fchrMsgTypeName")
    public String fchrMsgTypeName;

    /**消息类型*/
    @JsonField(name = "fchrMsgTypeID")
    public int fchrMsgTypeID;

}
