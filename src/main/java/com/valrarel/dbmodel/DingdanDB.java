/*
 * Holds one stored order row as an Entity subclass in which every column is a public String, so
 * ids, amounts and times are all kept as text. The second constructor copies each field by
 * reference from DingdanLM, and the no-argument one leaves every field null. A field added to both
 * classes must also be copied in that constructor, or it stays null in the stored row.
 * DingdanDatabase queries this class by dingdanhao and updates dingdanzhuangtai and zhifushijian.
 */
package com.valrarel.dbmodel;

import com.prilevex.db.Entity;
import com.valrarel.logicmodel.DingdanLM;

public class DingdanDB extends com.prilevex.db.Entity
{

	// 订单号
	public String dingdanhao;
	//下单时间
    public String dingdanshijian;
    //驾照类型
    public String jiazhaoleixing;
    //手机号
    public String shoujihao;
    //user name    
    public String xingming;
    //训练班级
    public String xunlianbanji;
    //训练车型
    public String xunlianchexing;
    //证件号码
    public String zhengjianhaomaString;
    //证件类型
    public String zhengjianleixing;
    // 支付方式
    public String zhifufangshi;
    public String zhifujie;
    // 支付时间
    public String zhifushijian;
    // 证件类型id
    public String zhengjianleixingid;
    public String banjiid;
    public String chexingid;
    public String zhifufangshiid;
    /**
     * DingdanDatabase.xiugaiEntityByDingdanhao and gengxinzhifushijian overwrite this column with
     * "支付成功".
     */
    public String dingdanzhuangtai;
    public String peixunfangshiid;
    public String qujiandidian;
    public String qujianshijian;
    public String shenfenzhuzhi;
    public String guoqushijian;
    public String youhuijine;
    public String youhuifangshiid;
    public String yingshoujine;
    public String shifujine;
  //hukouleixingid
    public String hukouleixingid;
    public String photo1;
    public String photo2;

    public DingdanDB()
	{
	}

	// 由订单逻辑模型构造
	public DingdanDB(DingdanLM model)
	{
		// A null model throws NullPointerException here, before any field is set.
		this.dingdanhao = model.dingdanhao;
		this.dingdanshijian=model.dingdanshijian;
		this.jiazhaoleixing=model.jiazhaoleixing;
		this.shoujihao=model.shoujihao;
		this.xingming=model.xingming;
		this.xunlianbanji=model.xunlianbanji;
		this.xunlianchexing=model.xunlianchexing;
		this.zhengjianhaomaString=model.zhengjianhaomaString;
		this.zhengjianleixing=model.zhengjianleixing;
		this.zhifufangshi=model.zhifufangshi;
		this.zhifujie=model.zhifujie;
		this.zhifushijian=model.zhifushijian;
		this.zhengjianleixingid=model.zhengjianleixingid;
		this.banjiid=model.banjiid;
		this.chexingid=model.chexingid;
		this.zhifufangshiid=model.zhifufangshiid;
		this.dingdanzhuangtai=model.dingdanzhuangtai;
		this.peixunfangshiid=model.peixunfangshiid;
		this.qujiandidian=model.qujiandidian;
		this.qujianshijian=model.qujianshijian;
		this.shenfenzhuzhi=model.shenfenzhuzhi;
		this.guoqushijian=model.guoqushijian;
		this.youhuijine=model.youhuijine;
		this.youhuifangshiid=model.youhuifangshiid;
		this.yingshoujine=model.yingshoujine;
		this.shifujine=model.shifujine;
		this.hukouleixingid=model.hukouleixingid;
		this.photo1=model.photo1;
		this.photo2=model.photo2;
		
	}

}
