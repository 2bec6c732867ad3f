package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定班车线路站点Api的SM2*/


public class Banchezhandian2SM {

    /**班车ID*/
    @JsonField(name = "fchrBusLineID")
    public String fchrBusLineID;

    /**班车站点ID*/
    @JsonField(name = "fchrBusStopID")
    public String fchrBusStopID;

    /**班车站名称*/
    @JsonField(name = "fchrBusStopName")
    public String fchrBusStopName;

    /**发车时间1农校(全)*/
    @JsonField(name = "fchrComeTime1")
    public String fchrComeTime1;

    /**发车时间3海安(片)*/
    @JsonField(name = "fchrComeTime2")
    public String fchrComeTime2;

    /**发车时间3海安(全)*/
    @JsonField(name = "fchrComeTime3")
    public String fchrComeTime3;

    /**发车时间2农校(片)*/
    @JsonField(name = "fchrComeTime4")
    public String fchrComeTime4;

    /**站点描述*/
    @JsonField(name = "fchrLocDesc")
    public String fchrLocDesc;

    /**站点图片1*/
    @JsonField(name = "fchrStopPic")
    public String fchrStopPic;

    /**站点图片2*/
    @JsonField(name = "fchrStopPic2")
    public String fchrStopPic2;

    /**站点图片3*/
    @JsonField(name = "fchrStopPic3")
    public String fchrStopPic3;

    /**站点序号*/
    @JsonField(name = "fintOrderID")
    public int fintOrderID;


    /**站点到农校站点距离*/
    @JsonField(name = "flotDistance")
    public double flotDistance;

    /**离农校公里数*/
    @JsonField(name = "flotFromEnd")
    public double flotFromEnd;

    /**离海安公里数*/
    @JsonField(name = "flotFromStart")
    public double flotFromStart;

    /**经度*/
    @JsonField(name = "flotX")
    public double flotX;

    /**纬度*/
    @JsonField(name = "flotY")
    public double flotY;
}
