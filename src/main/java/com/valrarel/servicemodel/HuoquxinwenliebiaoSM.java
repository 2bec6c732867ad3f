package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**
 * 获取新闻列表
 */

public class HuoquxinwenliebiaoSM {
    /** ID*/
    @JsonField(name = "fintAppNewsID")
    public int fintAppNewsID;

    /**标题*/
    @JsonField(name = "fchrTitle")
    public String fchrTitle;

    /**摘要*/
    @JsonField(name = "fchrIntro")
    public String fchrIntro;

    /**图片地址*/
    @JsonField(name = "fchrPhotoPath")
    public String fchrPhotoPath;

    /**作者*/
    @JsonField(name = "fchrAuthor")
    public String fchrAuthor;

    /**相关链接*/
    @JsonField(name = "fchrLink")
    public String fchrLink;

    /**新闻类型ID*/
    @JsonField(name = "\tfchrNewsTypeID")
    public int fchrNewsTypeID;

    /**节点名称*/
    @JsonField(name = "fchrNewsTypeName")
    public String fchrNewsTypeName;

    /**内容*/
    @JsonField(name = "fchrContent")
    public String fchrContent;

}
