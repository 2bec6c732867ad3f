/*
 * Builds a flat display model for one order from a WoDeDingDanListBoxcellviewVM. The constructor
 * copies that object's fields into public String fields, renaming most of them, and getViewClass
 * ties the model to DingDanXinXiUI. Nothing is computed or validated; values pass through as they
 * are.
 */
package com.valrarel.uimodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellviewmodel.WoDeDingDanListBoxcellviewVM;
import com.valrarel.ui.DingDanXinXiUI;

public class DingDanXinXiUIVM implements IViewModel {

	/**
	 * Reads o's fields directly, so a null o throws NullPointerException at the first assignment.
	 * Null fields inside o simply become null here.
	 */
	public DingDanXinXiUIVM(WoDeDingDanListBoxcellviewVM o) {
		this.dingdanxinxi_cardcode = o.zhengjianhaoma;
		// 身份证还是护照
		this.dingdanxinxi_cardtype = o.zhengjianleixing;
		this.dingdanxinxi_jiazhaotype = o.jiazhaoleixing;
		this.dingdanxinxi_money = o.dingdanjine;
		this.dingdanxinxi_name = o.dingdan_name;
		this.dingdanxinxi_number = o.dingdan_number;
		// o.zhifushijian is copied into both dingdanxinxi_payfortime and zhifushijian, so the two
		// start equal; reassigning one later does not change the other.
		this.dingdanxinxi_payfortime = o.zhifushijian;
		// 支付方式
		this.dingdanxinxi_payfortype = o.zhifufangshi;

		this.dingdanxinxi_phonenumber = o.shoujihao;

		this.dingdanxinxi_time = o.dingdan_date;

		this.dingdanxinxi_xunlianclasstype = o.banjileixing;

		this.dingdanxinxi_xunliantype = o.chexing;
		this.chexingid = o.chexingid;
		this.banxingid = o.banxingid;
		this.zhengjianleixingid = o.zhengjianleixingid;
		this.zhifufangshiid = o.zhifufangshiid;
		this.peixunfangshiid = o.peixunfangshiid;

		this.qujiandidian = o.qujiandidian;
		this.qujianshijian = o.qujianshijian;
		this.zhifushijian = o.zhifushijian;
		this.youhuijine = o.youhuijine;
		this.shishoujine = o.shishoujine;
		this.zhengjiandizhi = o.zhengjiandizhi;
		this.youhuifangshiid = o.youhuifangshiid;
		this.hukouleixing = o.hukouleixing;
		this.guoqishijian = o.guoqishijian;
		this.photo1 = o.photo1;
		this.photo2 = o.photo2;

	}

	public String dingdanxinxi_name;
	public String dingdanxinxi_cardtype;
	public String dingdanxinxi_cardcode;
	public String dingdanxinxi_phonenumber;
	public String dingdanxinxi_jiazhaotype;
	public String dingdanxinxi_xunliantype;
	public String dingdanxinxi_xunlianclasstype;

	public String dingdanxinxi_payfortype;
	public String dingdanxinxi_payfortime;
	public String dingdanxinxi_time;
	public String dingdanxinxi_number;
	public String dingdanxinxi_money;

	/**
	 * xiaoqubianhao is the one field the constructor leaves unset, so it stays null unless a
	 * caller assigns it.
	 */
	public String xiaoqubianhao;
	public String chexingid;
	public String banxingid;
	public String zhengjianleixingid;
	public String zhifufangshiid;
	public String peixunfangshiid;

	public String qujiandidian;
	public String qujianshijian;
	public String zhifushijian;
	public String youhuijine;
	public String shishoujine;

	public String zhengjiandizhi;
	public String youhuifangshiid;
	public String hukouleixing;
	public String guoqishijian;

	public String photo1;
	public String photo2;

	@Override
	public Class<?> getViewClass() {
		// Returns the UI class paired with this model; changing it changes which screen class this
		// model reports.
		return DingDanXinXiUI.class;
	}

}
