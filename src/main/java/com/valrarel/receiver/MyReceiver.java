/*
 * Handles push broadcasts whose actions start with cn.jpush.android, logging each one. For custom
 * messages and opened notifications it also stores a url in AppStore.xinwenxiangqinglink and
 * launches XinwenxiangqingActivity. onReceive dispatches on the intent action, and printBundle
 * formats the extras for the log. The static AppStore fields are written before startActivity, so
 * the detail screen finds the new values.
 */
package com.valrarel.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valrarel.activity.XinwenxiangqingActivity;
import com.valrarel.state.AppStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Read once before the branches; the registration, message and notification branches all
		// take their data from this bundle.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + printBundle(bundle));

		// Registration broadcast: the id is only logged, not stored.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle
					.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\ufffdRegistration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0536\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2: "
					+ bundle.getString("cn.jpush.android.MESSAGE"));
			try {
				// The detail loads AppStore's link, so the message's url goes there as in the
				// notification branch.
				AppStore.xinwenxiangqinglink = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"))
						.optString("url", AppStore.xinwenxiangqinglink);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Launched even when the extra JSON fails to parse, in which case the previous
			// AppStore link stays in place.
			Intent i = new Intent(context, XinwenxiangqingActivity.class);
			// The whole extras bundle is copied as well.
			i.putExtras(bundle);
			// NEW_TASK is required because a receiver's Context is not an Activity, so
			// startActivity from it needs a new task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(i);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
			// Notification arrival: the id is only read and logged, and nothing is launched.
			int notifactionId = bundle
					.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa\ufffd\ufffdID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
			// The extra must be a JSON object with a url key; bad JSON or a missing url throws
			// JSONException, which skips both the AppStore updates and the launch.
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Log.e("", "===============\ufffd\u053c\ufffd\ufffd\ufffdextras=" + extras);
			try {
				JSONObject json = new JSONObject(extras);

				String url = json.getString("url");
				
				AppStore.xinwenxiangqinglink = url;
				ActivityManager am = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				// Scans up to 100 running tasks; isAppRunning becomes true as soon as any task's
				// top activity belongs to the package named below.
				List<ActivityManager.RunningTaskInfo> list = am
						.getRunningTasks(100);
				boolean isAppRunning = false;
				String MY_PKG_NAME = "com.valrarel";
				for (ActivityManager.RunningTaskInfo info : list) {
					if (info.topActivity.getPackageName().equals(MY_PKG_NAME)) {
						isAppRunning = true;
						break;
					}
				}

				// Records -1 when a task of the app was found and -2 when none was; the value is
				// set before the launch below, so the activity can read it.
				if (isAppRunning) {
					AppStore.tiaozhuanxinwenxiangqing = -1;
				} else {
					AppStore.tiaozhuanxinwenxiangqing = -2;
				}
				Log.i("info", "--------------\ufffd\ufffd\ufffd\ufffd\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\ufffd" + isAppRunning);

				Intent i = new Intent(context, XinwenxiangqingActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(i);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\u0575\ufffd\ufffd\ufffdRICH PUSH CALLBACK: "
					+ bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent
				.getAction())) {
			// Connection change: the boolean extra defaults to false when absent and is only
			// logged.
			boolean connected = intent.getBooleanExtra(
					"cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			// Any other action is logged and otherwise ignored.
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// Formats every extra of the bundle for logging
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id and the connection flag are stored as int and boolean, so they need
		// typed getters; every other key goes through getString, which would print null for a
		// non-String value.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
