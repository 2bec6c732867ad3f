package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng social share SDK's WeChat part, which can't be had here: the activity WeChat
 * calls back with a share's result. There is no WeChat here to call it, so it is a plain activity.
 */
public class WXCallbackActivity extends Activity {
}
