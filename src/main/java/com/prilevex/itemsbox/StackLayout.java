package com.prilevex.itemsbox;

import android.content.Context;

/**
 * One cell a row, each as wide as the layer.
 */
public class StackLayout extends GridLayout {

	public StackLayout(Context context) {
		super(context);
		setColumnCount(1);
	}
}
