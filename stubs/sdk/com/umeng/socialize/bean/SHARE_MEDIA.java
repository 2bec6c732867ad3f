package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social share SDK, which can't be had here: the platforms the app shares to
 * (WeChat friends and WeChat moments).
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE
}
