/*
 * Compares strings through StringHelper and looks up string resources by id from the application.
 */
package com.prilevex.lib;

import com.prilevex.AppContext;
import com.prilevex.tools.StringHelper;

public class StringLib {

	public boolean equals(String s1, String s2) {
		return StringHelper.equals(s1, s2);
	}
	
	public String id(int resId){
		return AppContext.getApplication().getString(resId);
	}
}
