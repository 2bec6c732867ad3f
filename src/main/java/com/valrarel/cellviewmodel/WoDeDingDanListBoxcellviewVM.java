/*
 * Flattens one order, held in a DingdanLM, into the public String fields that
 * WoDeDingDanListBoxcellview reads to draw an order row. The only constructor copies each field
 * straight from the logic model. It logs the payment time and then picks a display value for it.
 * Apart from that one fallback nothing is computed, so every other field keeps exactly what the
 * logic model held, null included.
 */
package com.valrarel.cellviewmodel;

import android.util.Log;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.WoDeDingDanListBoxcellview;
import com.valrarel.logicmodel.DingdanLM;

/**
 * 我的订单拦
 * @ClassName: WoDeDingDanListBoxcellviewVM 
 *
 */
public class WoDeDingDanListBoxcellviewVM implements IViewModel {

	// 订单信息
	public String dingdan_xinxi;
	// 订单时间
	public String dingdan_date;
	// 订单姓名
	public String dingdan_name;
	// 订单号码
	public String dingdan_number;
	// 订单金额
	public String dingdanjine;
	// 驾照类型
	public String jiazhaoleixing;
	// 电话号码
	public String shoujihao;
	// 证件号码
	public String zhengjianhaoma;
	// 证件类型
	public String zhengjianleixing;
	// 证件id
	public String zhengjianleixingid;

	// 车型Id
	public String chexingid;
	// 车型
	public String chexing;

	// 班型Id
	public String banxingid;
	// 训练班别
	public String banjileixing;

	// 支付方式 零余额 微信
	public String zhifufangshi;
	/**
	 * Kept beside zhifufangshi so the row carries both the shown payment name and its ID.
	 */
	public String zhifufangshiid;

	// 训练方式
	public String peixunfangshiid;

	// 订单情况
	public String dingdan_zhuangtai;

	// 取件地点
	public String qujiandidian;

	// 取件时间
	public String qujianshijian;

	// 优惠金额
	public String youhuijine;
	// 实收金额
	public String shishoujine;

	// 详细地址
	public String zhengjiandizhi;

	// 优惠方式id
	public String youhuifangshiid;

	// 户口类型id
	public String hukouleixingid;

	// 过期时间
	public String guoqishijian;

	// 证件OCR
	public String photo1;

	// 驾照Ocr
	public String photo2;

	// 户口类型
	public String hukouleixing;

	public String zhifushijian;

	/**
	 * lm must not be null, because the very first field read would throw a NullPointerException.
	 */
	public WoDeDingDanListBoxcellviewVM(DingdanLM lm) {
		this.dingdan_xinxi = lm.xunlianchexing;
		this.banjileixing = lm.xunlianbanji;
		this.chexing = lm.xunlianchexing;
		this.dingdan_date = lm.dingdanshijian;
		this.dingdan_name = lm.xingming;
		this.dingdan_number = lm.dingdanhao;
		this.dingdanjine = lm.zhifujie;
		this.jiazhaoleixing = lm.jiazhaoleixing;
		this.shoujihao = lm.shoujihao;
		this.zhengjianhaoma = lm.zhengjianhaomaString;
		this.zhengjianleixing = lm.zhengjianleixing;
		this.zhifufangshi = lm.zhifufangshi;
		this.chexingid = lm.chexingid;
		this.banxingid = lm.banjiid;
		this.zhengjianleixingid = lm.zhengjianleixingid;
		this.zhifufangshiid = lm.zhifufangshiid;
		this.peixunfangshiid = lm.peixunfangshiid;
		this.dingdan_zhuangtai = lm.dingdanzhuangtai;
		this.qujiandidian = lm.qujiandidian;
		this.qujianshijian = lm.qujianshijian;
		this.youhuijine = lm.youhuijine;
		this.shishoujine = lm.shifujine;
		this.zhengjiandizhi = lm.shenfenzhuzhi;
		this.youhuifangshiid = lm.youhuifangshiid;
		this.hukouleixing = lm.hukouleixingid;
		this.guoqishijian = lm.guoqushijian;
		this.photo1 = lm.photo1;
		this.hukouleixingid = lm.hukouleixingid;
		this.photo2 = lm.photo2;
		// Logs the raw zhifushijian at info level under the tag "info" before any fallback is
		// applied, so a null value appears as "null" in the log.
		Log.i("info", "==========>数据库读取的支付时间"+lm.zhifushijian);
		// A null payment time is replaced by the literal "未支付", so zhifushijian is never null
		// after construction. An empty string is not null and is kept as it is.
		if(lm.zhifushijian!=null){
			this.zhifushijian = lm.zhifushijian;
		}else{
			this.zhifushijian ="未支付";
		}
	}

	@Override
	public Class<?> getViewClass() {
		return WoDeDingDanListBoxcellview.class;
	}

}
