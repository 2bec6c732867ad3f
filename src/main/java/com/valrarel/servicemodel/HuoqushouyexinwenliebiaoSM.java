package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取首页新闻Api的SM*/
public class HuoqushouyexinwenliebiaoSM {

    /**总页数*/
    @JsonField(name = "PageCount")
    public String PageCount;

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

    /**新闻ID*/
    @JsonField(name = "fintAppNewsID")
    public int fintAppNewsID;
}
