/*
 * An activity that gets all of its behavior from Umeng's WXCallbackActivity and adds none of its
 * own.
 */
package com.valrarel.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
