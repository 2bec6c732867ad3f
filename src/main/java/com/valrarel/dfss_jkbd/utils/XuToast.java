/*
 * Reuses the single Toast made by init for every message, so a new message replaces the text of
 * the toast instead of queuing another. init must run before any show method, and each one throws
 * NullPointerException otherwise. showPost and the delayed show post a XuRunnable to the toast's
 * view, so the update runs later on the main thread.
 */
package com.valrarel.dfss_jkbd.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 通用的Toast类
 */
public class XuToast {
	private static Toast mToast;

	private XuToast() {
	}

	@SuppressLint("ShowToast")
	public static synchronized void init(Context c) {
		if (mToast == null) {
			// Made with empty text; each show method sets the real message before showing it.
			mToast = Toast.makeText(c, "", Toast.LENGTH_SHORT);
		}
	}

	public static void show(CharSequence msg) {
		if (mToast == null) {
			throw new NullPointerException("XuToast is not init");
		}
		mToast.setText(msg);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

	public static void showPost(CharSequence msg) {
		if (mToast == null) {
			throw new NullPointerException("XuToast is not init");
		}
		mToast.getView().post(new XuRunnable(msg));
	}

	public static void show(CharSequence msg, int delay) {
		if (mToast == null) {
			throw new NullPointerException("XuToast is not init");
		}
		// delay is in milliseconds, counted from this call.
		mToast.getView().postDelayed(new XuRunnable(msg), delay);
	}

	private static class XuRunnable implements Runnable {
		private CharSequence _msg;

		public XuRunnable(CharSequence msg) {
			_msg = msg;
		}

		@Override
		public void run() {
			mToast.setText(_msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
			mToast.show();
		}
	}
}
