/*
 * Holds the fields one list cell shows for an organisation entry, each copied one to one from a
 * HuoqufenxiaoliebiaoSM. Through the IViewModel contract it names QieHuanXiaoQucellview as the
 * view class that renders it.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.QieHuanXiaoQucellview;
import com.valrarel.servicemodel.HuoqufenxiaoliebiaoSM;

public class QieHuanXiaoQucellviewVM implements IViewModel {

	// 校区图
	public String xiaoqutu_url;
	//api
	public String api;
	//code
	public String fchrOrgCode;
	// 校区内容
	public String xiaoqu_neirong;
	// 校区简称
	public String  xiaoqujiancheng;
	//主校区
	public int fintMain;
	//环境id
	public String huanjing;
	public String banbenhao;
	
	
	/**
	 * The no-argument constructor leaves every String field null and fintMain at 0, so any value
	 * the cell needs must be assigned afterwards.
	 */
	public QieHuanXiaoQucellviewVM(){
		
	}
	
	public QieHuanXiaoQucellviewVM(HuoqufenxiaoliebiaoSM sm){
		
		this.xiaoqutu_url=sm.fchrPhotoPath;
		this.api=sm.fchrApiUrl;
		this.fchrOrgCode=sm.fchrOrgCode;
		this.xiaoqu_neirong=sm.fchrOrgName;
		this.xiaoqujiancheng=sm.fchrOrgName2;
		this.fintMain=sm.fintMain;
		this.huanjing=sm.fchrUnionPayMode;
		this.banbenhao=sm.CurrentVersion;
		
	}
	
	
	@Override
	public Class<?> getViewClass() {
	
		return QieHuanXiaoQucellview.class;
	}

}
