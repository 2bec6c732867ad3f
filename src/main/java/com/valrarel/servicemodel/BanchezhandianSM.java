package com.valrarel.servicemodel;

import com.prilevex.serialization.JsonField;

/**获取指定班车线路站点Api的SM*/
public class BanchezhandianSM {

    /**班车ID*/
    @JsonField(name = "fchrBusLineID")
    public String fchrBusLineID;

    /**班车站点ID*/
    @JsonField(name = "fchrBusStopID")
    public String fchrBusStopID;

    /**班车站名称*/
    @JsonField(name = "fchrBusStopName")
    public String fchrBusStopName;

    /**发车时间1*/
    @JsonField(name = "fchrComeTime1")
    public String fchrComeTime1;

    /**发车时间2*/
    @JsonField(name = "fchrComeTime2")
    public String fchrComeTime2;

    /**发车时间3*/
    @JsonField(name = "fchrComeTime3")
    public String fchrComeTime3;

    /**发车时间4*/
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


    /**离终点公里数*/
    @JsonField(name = "flotFromEnd")
    public double flotFromEnd;

    /**离起点公里数*/
    @JsonField(name = "flotFromStart")
    public double flotFromStart;

    /**经度*/
    @JsonField(name = "flotX")
    public double flotX;

    /**纬度*/
    @JsonField(name = "flotY")
    public double flotY;
}
