package com.prilevex.tools;

import android.os.Build;

import com.prilevex.AppContext;

public class AppInfo {
	
	private static String requestInfo;
	
	public static String getRequestInfo(){
		if (requestInfo == null){
			String name = AppContext.getApplication().getPackageName();
			// Keeps the last dot-separated part of the package name, e.g. "com.valrarel" gives
			// "valrarel". A name with no dot is kept whole, since -1 + 1 is 0. The result is
			// computed once and cached.
			requestInfo = name.substring(name.lastIndexOf(".") + 1);
		}
		return requestInfo;
	}
	
	public static int getAndroidVersion(){
		return Build.VERSION.SDK_INT;
	}
}
