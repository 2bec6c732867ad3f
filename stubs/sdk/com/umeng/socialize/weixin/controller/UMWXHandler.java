package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for the Umeng social share SDK's WeChat part, which can't be had here. The real handler
 * registers the app with WeChat; there is no WeChat here, so adding it to the share service and
 * choosing moments do nothing.
 */
public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
	}

	public void setToCircle(boolean toCircle) {
	}
}
