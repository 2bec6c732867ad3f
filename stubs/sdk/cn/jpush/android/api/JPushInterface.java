package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK, which can't be had here. There is no push server to register with,
 * so these calls do nothing. A push is the JPush intent broadcast to com.valrarel.receiver.MyReceiver
 * (action "cn.jpush.android.intent.MESSAGE_RECEIVED", "…NOTIFICATION_OPENED" and so on, category
 * com.valrarel), as the SDK would send it; a run sends it.
 */
public class JPushInterface {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
