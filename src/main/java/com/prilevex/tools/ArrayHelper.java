package com.prilevex.tools;

import java.util.ArrayList;

public class ArrayHelper {

	/**
	 * A new list holding the items in order.
	 */
	public static <T> ArrayList<T> createArrayList(T... items) {
		ArrayList<T> list = new ArrayList<T>();
		for (T item : items)
			list.add(item);
		return list;
	}
}
