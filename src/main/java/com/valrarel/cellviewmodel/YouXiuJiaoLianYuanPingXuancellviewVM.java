/*
 * Models one coach row for YouXiuJiaoLianYuanPingXuancellview, built either from a
 * HuoquxueyuanduiyingjiaolianSM or from a YuangongcepingVM. Both mapping constructors set
 * fchrDatingCarID to an empty string. Each leaves the fields it does not map at their defaults,
 * such as shifoumanyi at 0.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.YouXiuJiaoLianYuanPingXuancellview;
import com.valrarel.servicemodel.HuoquxueyuanduiyingjiaolianSM;

public class YouXiuJiaoLianYuanPingXuancellviewVM implements IViewModel {

	public String jiaolian_kemu;
	public String jiaolian_name;
	public String jiaolian_shijian;
	public String imageBox_url;
	public int jiaolian_xingxing;
	public String yuangongbianhao;
	public int shifoumanyi;
	public String coatchID;
	public String msg;
	public String  fchrDatingCarID;
	public YouXiuJiaoLianYuanPingXuancellviewVM(){
		
	}
	public YouXiuJiaoLianYuanPingXuancellviewVM(HuoquxueyuanduiyingjiaolianSM sm){
		
		this.jiaolian_kemu=sm.fchrLessonName;
		this.imageBox_url=sm.fchrPhoto;
		this.jiaolian_name=sm.fchrCoachName;
		// 只保留日期部分
		String day=sm.fdtmTraining;
		// Keeps only the text before the first "T". A null value, or one without a "T", is stored
		// unchanged.
		if(sm.fdtmTraining!=null&&sm.fdtmTraining.contains("T")){
			day=sm.fdtmTraining.substring(0, sm.fdtmTraining.indexOf("T"));
		}
		this.jiaolian_shijian=day;
		this.jiaolian_xingxing=sm.fchrCSLevel;
		this.coatchID=sm.fchrCoachID;
		this.msg=sm.fchrMsg;
		this.fchrDatingCarID="";
	}
	
	public YouXiuJiaoLianYuanPingXuancellviewVM(YuangongcepingVM vm){
		
		this.yuangongbianhao=vm.yuangongbianhao;
		this.fchrDatingCarID="";
		// The employee number fills both yuangongbianhao and coatchID, so for rows built from a
		// YuangongcepingVM the two always match.
		this.coatchID=vm.yuangongbianhao;
		this.jiaolian_name=vm.yuangongxingming;
		this.imageBox_url=vm.yuangongurl;
	}
	

	@Override
	public Class<?> getViewClass() {

		return YouXiuJiaoLianYuanPingXuancellview.class;
	}

}
