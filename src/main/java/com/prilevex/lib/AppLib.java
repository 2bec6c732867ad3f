/*
 * Builds an ArrayList of Objects from any number of arguments through ArrayHelper.
 */
package com.prilevex.lib;

import com.prilevex.tools.ArrayHelper;

import java.util.ArrayList;

public class AppLib {

	public ArrayList<Object> arrayList(Object... items) {
		return ArrayHelper.<Object> createArrayList(items);
	}
}
