package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng social share SDK's WeChat part, which can't be had here: content for a share
 * to WeChat moments.
 */
public class CircleShareContent extends BaseShareContent {
}
