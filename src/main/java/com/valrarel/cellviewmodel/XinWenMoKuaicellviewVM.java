/*
 * Carries one news item's picture path, content, link, intro and title from HuoquxinwenliebiaoSM
 * into the fields that XinWenMoKuaicellview reads.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.XinWenMoKuaicellview;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;

/**
 * 新闻模块数据模型
 */
public class XinWenMoKuaicellviewVM implements IViewModel {
//新闻模块图片url
  public String xinwen_imageurl;
//新闻模块内容详情
  public String xinwen_xiangqing;
  //新闻链接
  public String  fchrLink;
//新闻简介
  public String xinwenjianjie;
//新闻标题
  public String title;
  
  public XinWenMoKuaicellviewVM(){
	  
  }
  
  /**
   * Copies each field straight across with no checks, so any null in the service model reaches the
   * view unchanged.
   */
  public XinWenMoKuaicellviewVM(HuoquxinwenliebiaoSM sm){
	  
	  this.xinwen_imageurl=sm.fchrPhotoPath;
	  this.xinwen_xiangqing=sm.fchrContent;
	  this.fchrLink=sm.fchrLink;
	 this.xinwenjianjie=sm.fchrIntro;
	 this.title=sm.fchrTitle;
	  
  }

	@Override
	public Class<?> getViewClass() {
		return XinWenMoKuaicellview.class;
	}

}
