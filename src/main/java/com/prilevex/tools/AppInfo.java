package com.prilevex.tools;

import android.os.Build;

import com.prilevex.AppContext;

public class AppInfo {
	
	private static String appShortName;
	
	public static String getAppShortName(){
		if (appShortName == null){
			String name = AppContext.getApplication().getPackageName();
			// Keeps the last dot-separated part of the package name, e.g. "com.valrarel" gives
			// "valrarel". A name with no dot is kept whole, since -1 + 1 is 0. The result is
			// computed once and cached.
			appShortName = name.substring(name.lastIndexOf(".") + 1);
		}
		return appShortName;
	}
	
	public static int getAndroidVersion(){
		return Build.VERSION.SDK_INT;
	}
}
