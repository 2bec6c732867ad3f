/*
 * Copies one HuoqushouyetuwenxinxiSM's photo path, title, intro and link into display fields.
 */
package com.valrarel.uimodel;

import com.valrarel.servicemodel.HuoqushouyetuwenxinxiSM;

public class ShouyebannerVM {
	public ShouyebannerVM(HuoqushouyetuwenxinxiSM o) {
		this.bannerURL = o.fchrPhotoPath;
		this.titleshang = o.fchrTitle;
		this.titlexia = o.fchrIntro;
		// 点击banner跳转地址
		this.link = o.fchrLink;
	}

	/**
	 * The "-1" initializers run before the constructor body, which always overwrites them, even
	 * with null.
	 */
	public String bannerURL = "-1";
	public String titleshang = "-1";
	public String titlexia = "-1";
	public String link;

}
