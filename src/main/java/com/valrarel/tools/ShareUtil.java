/*
 * Configures Umeng social sharing of news items to WeChat friends and WeChat Moments through one
 * static controller. Loading the class registers both WeChat handlers against whichever activity
 * is current at that moment. Each share method then builds content from its arguments plus
 * AppStore.xinwentitle and hands it to the shared controller. snsListtener turns the post result
 * code into a toast.
 */
package com.valrarel.tools;

import com.prilevex.AppContext;
import com.prilevex.lib.UI;
import com.valrarel.listener.XianshidiburListener;
import com.valrarel.state.AppStore;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * @ClassName: ShareUtil 
 */

public class ShareUtil
{

	// 微信AppID
	public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
	//填写微信APP密钥
	public static final String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_SECRET";
	// 建立友盟分享控制器，参数为描述符
	public static final UMSocialService mControler = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	
	/**
	 * Static, so setlistner on any instance replaces the single listener that all instances see.
	 */
	public static XianshidiburListener listener1;
	public void setlistner(XianshidiburListener listener)
	{
		listener1=listener;
	}
	// 设置微信好友分享内容
	private static UMWXHandler weixinHandler = new UMWXHandler(
			AppContext.getCurrentActivity(), WEIXIN_ID, WEIXIN_APP_KEY);
	/**
	 * Runs after weixinHandler's initializer because static initializers run in textual order; the
	 * second handler, with setToCircle(true), covers Moments.
	 */
	static
	{
		weixinHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(
			AppContext.getCurrentActivity(), WEIXIN_ID,WEIXIN_APP_KEY);// 设置微信朋友圈分享内容
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	/**
	 * TITLE and JIANJIE copy AppStore values once, at class load, and don't follow later changes;
	 * the share methods read xinwentitle at call time instead.
	 */
	public static final String TITLE = AppStore.xinwentitle;
	public static final String JIANJIE = AppStore.xinwenjianjie;
	public static void shareweixin(String description, String sharehImageUrl,
			String shareLink)
	{
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(description);// 这个内容也是显示在分享界面的文字简介
		weixinContent.setTitle(AppStore.xinwentitle);// 分享的标题
		weixinContent.setTargetUrl(shareLink);
		UMImage urlImage = new UMImage(AppContext.getCurrentActivity(),
				sharehImageUrl);
		weixinContent.setShareImage(urlImage);
		mControler.setShareMedia(weixinContent);

	}
	
	public  static void sharesina(String description,String sharehImageUrl,String shareLink)
	{
		
	}
	/**
	 * 分享到朋友圈
	 * 
	 * @param description
	 * @param sharehImageUrl
	 * @param shareLink
	 */
	public static void sharepengyouquan(String description,
			String sharehImageUrl, String shareLink)
	{
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(description);
		circleMedia.setTitle(AppStore.xinwentitle);
		circleMedia.setTargetUrl(shareLink);
		UMImage urlImage = new UMImage(AppContext.getCurrentActivity(),
				sharehImageUrl);
		circleMedia.setShareImage(urlImage);
		mControler.setShareMedia(circleMedia);
	}

	public static SocializeListeners.SnsPostListener  snsListtener   = new SocializeListeners.SnsPostListener()
	{

		@Override
		public void onStart()
		{

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity)
		{
			String showText = "";
			// 200 means success, and any other code shows a failure toast. For example, -101 gives
			// "分享失败[-101] 没有授权", while other codes show only the number.
			if (eCode == 200)
			{
				showText = "分享成功";
				UI.showToast(showText);

			}
			else
			{
				String eMsg = "";
				if (eCode == -101)
					eMsg = "没有授权";
				showText = "分享失败[" + eCode + "] " + eMsg;
				UI.showToast(showText);
			}
		}

	};

	 
}
