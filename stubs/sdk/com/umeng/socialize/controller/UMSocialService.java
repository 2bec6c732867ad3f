package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng social share SDK, which can't be had here. It keeps the share content it is
 * given (getShareMedia() reads it back), and a share (postShare) tells the listener that it did not
 * happen: there is no WeChat here to share through.
 */
public class UMSocialService {

	/** The code a share ends with here: no WeChat client to share through (200 would be a share). */
	public static final int NO_CLIENT = -1;

	private final SocializeEntity entity;
	private BaseShareContent shareMedia;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public void setShareMedia(BaseShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	/** The content last given to setShareMedia, or null. */
	public BaseShareContent getShareMedia() {
		return shareMedia;
	}

	/** Shares the kept content to the platform: here the listener is told at once that it failed. */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, NO_CLIENT, entity);
		}
	}
}
