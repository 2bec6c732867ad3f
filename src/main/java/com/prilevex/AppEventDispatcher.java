package com.prilevex;

import android.util.Log;

import com.prilevex.info.ViewQuery;
import com.prilevex.lib.UI;

import java.util.ArrayList;

/**
 * Delivers app-wide events raised by the devices and operations. An event goes to every view of
 * the current activity, and to the activity itself, that implements the event's interface.
 */
public class AppEventDispatcher {

	private static final String LOG_TAG = "AppEvent";

	/**
	 * Views first, in layout order, then the activity. Empty when no activity has entered yet.
	 */
	private static ArrayList<Object> findReceivers(Class<?> eventType) {
		if (AppContext.getCurrentActivity() == null)
			return new ArrayList<Object>();

		ViewQuery query = new ViewQuery();
		query.setViewClasses(eventType);
		query.setIncludeCurrentActivity(true);
		return query.getItems();
	}

	public static void dispatchAppTakePhoto(String filePath) {
		for (Object receiver : findReceivers(AppTakePhotoEvent.class))
			((AppTakePhotoEvent) receiver).appTakePhoto(filePath);
	}

	public static void dispatchAppPickPhoto(String filePath) {
		for (Object receiver : findReceivers(AppPickPhotoEvent.class))
			((AppPickPhotoEvent) receiver).appPickPhoto(filePath);
	}

	/**
	 * The file, audio and recording events have no receiver type in the app, so they are only
	 * logged.
	 */
	public static void dispatchAppPickFile(String filePath) {
		Log.v(LOG_TAG, "pick file " + filePath);
	}

	public static void dispatchAppStartPlayingAudio(String filePath) {
		Log.v(LOG_TAG, "start playing " + filePath);
	}

	public static void dispatchAppStopPlayingAudio(String filePath) {
		Log.v(LOG_TAG, "stop playing " + filePath);
	}

	public static void dispatchAppPlayAudio(String filePath, int timeInMilliseconds, TimeSpan totalTime) {
		Log.v(LOG_TAG, String.format("playing %s %d/%d", filePath, timeInMilliseconds,
				totalTime == null ? 0 : totalTime.getMilliseconds()));
	}

	/**
	 * Errors, warnings and notes are string resources, shown to the user as a toast.
	 */
	public static void dispatchError(int resId) {
		UI.showToast(AppContext.getApplication().getString(resId));
	}

	public static void dispatchWarning(int resId) {
		UI.showToast(AppContext.getApplication().getString(resId));
	}

	public static void dispatchInfo(int resId) {
		UI.showToast(AppContext.getApplication().getString(resId));
	}
}
