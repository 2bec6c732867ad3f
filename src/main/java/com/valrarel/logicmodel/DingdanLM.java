/*
 * Holds one DingdanDB record as plain public fields that other code can read and edit, and
 * converts it back through toDB. The DingdanDB constructor copies each field declared here from
 * the DingdanDB field of the same name, except id. toDB passes this object to DingdanDB's
 * constructor, so a new field must be wired in both directions to survive a load-and-save round
 * trip.
 */
package com.valrarel.logicmodel;

import com.prilevex.db.Entity;
import com.valrarel.dbmodel.DingdanDB;

public class DingdanLM extends JichuLM {

	public String dingdanhao;
	public String dingdanshijian;
	public String jiazhaoleixing;
	public String shoujihao;
	public String xingming;
	public String xunlianbanji;
	public String xunlianchexing;
	public String zhengjianhaomaString;
	public String zhengjianleixing;
	public String zhifufangshi;
	public String zhifujie;
	public String zhifushijian;
	
	
	public String zhengjianleixingid;
	public String banjiid;
	public String chexingid;
	public String zhifufangshiid;
	/**
	 * Filled from DingdanDB.autoID rather than from a field of the same name; neither constructor
	 * sets the inherited key.
	 */
	public int id;
	public String dingdanzhuangtai;
	
	
	public String peixunfangshiid;
	public String qujianshijian;
	public String qujiandidian;
	public String shenfenzhuzhi;
	public String guoqushijian;
	public String youhuijine;
	public String youhuifangshiid;
	public String yingshoujine;
	public String shifujine;
	public String hukouleixingid;
	public String photo1;
	public String photo2;
	
	/**
	 * Leaves every String null and id at 0 until callers fill them in.
	 */
	public DingdanLM() {
		super();
	}
	public DingdanLM(DingdanDB db){
		this.dingdanhao = db.dingdanhao;
		this.dingdanshijian = db.dingdanshijian;
		this.jiazhaoleixing = db.jiazhaoleixing;
		this.shoujihao = db.shoujihao;
		this.xingming = db.xingming;
		this.xunlianbanji = db.xunlianbanji;
		this.xunlianchexing = db.xunlianchexing;
		this.zhengjianhaomaString = db.zhengjianhaomaString;
		this.zhengjianleixing = db.zhengjianleixing;
		this.zhifufangshi = db.zhifufangshi;
		this.zhifujie = db.zhifujie;
		this.zhifushijian = db.zhifushijian;
		this.zhengjianleixingid = db.zhengjianleixingid;
		this.banjiid = db.banjiid;
		this.chexingid = db.chexingid;
		this.zhifufangshiid = db.zhifufangshiid;
		this.id = db.autoID;
		this.dingdanzhuangtai = db.dingdanzhuangtai;
		this.peixunfangshiid = db.peixunfangshiid;
		this.qujianshijian = db.qujianshijian;
		this.qujiandidian = db.qujiandidian;
		this.shenfenzhuzhi = db.shenfenzhuzhi;
		this.guoqushijian = db.guoqushijian;
		this.youhuijine = db.youhuijine;
		this.youhuifangshiid = db.youhuifangshiid;
		this.yingshoujine = db.yingshoujine;
		this.shifujine = db.shifujine;
		this.hukouleixingid = db.hukouleixingid;
		this.photo1 = db.photo1;
		this.photo2 = db.photo2;
	}
	/**
	 * Each call builds a new DingdanDB from the current field values, so edits made afterwards
	 * need another toDB or save call.
	 */
	@Override
	public Entity toDB() {
		return new DingdanDB(this);
	}
}
