/*
 * Copies four fields of a HuoqushouyexinwenliebiaoSM for display and reports GuanggaoView as its
 * view class.
 */
package com.valrarel.uimodel;

import com.prilevex.model.IViewModel;
import com.valrarel.servicemodel.HuoqushouyexinwenliebiaoSM;
import com.valrarel.view.GuanggaoView;

public class ZhuYeXinWenVM implements IViewModel {
	public ZhuYeXinWenVM(HuoqushouyexinwenliebiaoSM o) {
		this.image_url = o.fchrPhotoPath;
		// The mapping is not by name: News takes fchrIntro, while biaoti takes fchrTitle.
		this.News = o.fchrIntro;
		this.newslink = o.fchrLink;
		this.biaoti = o.fchrTitle;
	}

	public String image_url;
	public String News;
	public String newslink;
	public String biaoti;

	@Override
	public Class<?> getViewClass() {
		return GuanggaoView.class;
	}

}
