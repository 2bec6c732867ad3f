/*
 * Base class for background services that logs each lifecycle callback through XuLog.v, tagged
 * with the runtime subclass name, and then hands off to the IntentService behaviour. A subclass
 * needs only a name for the worker thread and its own onHandleIntent.
 */
package com.valrarel.dfss_jkbd.database;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.valrarel.dfss_jkbd.utils.XuLog;

/**
 * 记录各生命周期回调的 IntentService 基类
 */
public abstract class BaseIntentService extends IntentService {

	/**
	 * A constructor is required, and must call the super
	 * IntentService(String) constructor with a name for the worker thread.
	 */
	public BaseIntentService(String name) {
		super(name);
	}

	@Override
	public IBinder onBind(Intent intent) {
		XuLog.v(getClass().getName(), "onBind..........................");
		// Returning null means clients cannot bind; the service is used only through started
		// intents.
		return null;
	}

	@Override
	public void onCreate() {
		XuLog.v(getClass().getName(), "onCreate..........................");
		// super.onCreate starts IntentService's worker thread, so it must still run after logging.
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		XuLog.v(getClass().getName(), "onStartCommand..........................");
		// Returning super's result keeps IntentService's queueing; skipping super would keep the
		// intent from ever reaching onHandleIntent.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		XuLog.v(getClass().getName(), "onDestroy..........................");
		// super.onDestroy stops the worker thread's looper.
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		XuLog.v(getClass().getName(),
				"onConfigurationChanged..........................");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		XuLog.v(getClass().getName(), "onLowMemory..........................");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		XuLog.v(getClass().getName(), "onTrimMemory..........................");
		super.onTrimMemory(level);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		XuLog.v(getClass().getName(), "onUnbind..........................");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		XuLog.v(getClass().getName(), "onRebind..........................");
		super.onRebind(intent);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		XuLog.v(getClass().getName(), "onTaskRemoved..........................");
		super.onTaskRemoved(rootIntent);
	}

}
