/*
 * Holds one payment option's display text, amounts and IDs for ZhifuleixingCellView. Its only
 * constructor is the implicit no-argument one, so every field is assigned directly.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.ZhifuleixingCellView;

public class ZhifuleixingVM implements IViewModel {
	
	//支付类型
  public String zhifuleixing;
  //余额支付
  public double fintFixMoney;
  //是否固定余额支付
  public int fintFix;
  //优惠金额
  public double youhuijine;
//支付金额
  public String jine;

  //支付介绍
  public String jieshao;
  
  //支付图片
  public String tupian;
  
  //fenxiaoid
  private String fenxiaoID;
  
  //图片url
  private String tupianurl;
//支付id
  public String id;
	
  //驾照类型
  public String jiazhaoleixing;
  //培训方式
 public String  peixunfangshi;
 public String  peixunfangshiid;
	@Override
	public Class<?> getViewClass() {
	
		return ZhifuleixingCellView.class;
	}

}
