/*
 * Maps a news-list service model onto fields for a common-question cell shown by
 * ChangJianWenTicellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.ChangJianWenTicellview;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;

/**
 * 
 * 
 * 常见问题ViewModle
 * 
 * 
 * */

public class ChangJianWenTicellviewVM implements IViewModel {

	public String changjianbiaoti;   //常见问题标题
	
	public String changjianxiangxi;    //常见问题详细
	
	public String xinwenlianjie;
	
	public String xinwenjianjie;
	
	public String xinwentupian;
	
	
	/**
	 * The question title and detail come from the news title and content. The link, intro and
	 * photo path are copied as they are.
	 */
	public ChangJianWenTicellviewVM(HuoquxinwenliebiaoSM p_sm) {
		
		changjianbiaoti = p_sm.fchrTitle;
		changjianxiangxi = p_sm.fchrContent;
		xinwenlianjie = p_sm.fchrLink;
		xinwenjianjie = p_sm.fchrIntro;
		xinwentupian = p_sm.fchrPhotoPath;
	}

	@Override
	public Class<?> getViewClass() {
		return ChangJianWenTicellview.class;
	}

}
