/*
 * Holds one order's values as public string fields: order number, amount, customer details, type
 * codes, payment settings and a photo.
 */
package com.valrarel.viewmodel;

//订单VM
public class DingdanVM {
    public String dingdanhao; //订单表
    public String jine;
    public String name; //客户
    public String zhengjianhaoma;
    public String shoujihao;
    public String zhengjianleixingid;
    public String peixunfangshiid;
    public String xiaoqubianhao;
    public String zhifuleixing;
    public String zhifufangshi;
    public String zhifuyinhang;
    public String zhifutiaozhuanjiemian;
    public String photo;
}
