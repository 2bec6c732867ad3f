package com.prilevex;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Builds the view group that holds an ItemsPresenter's item views: 0 a horizontal row, 1 a
 * vertical column, 2 a horizontal row whose items share the width equally.
 */
public class ItemsContainer {

	public static ViewGroup create(Context context, int containerType) {
		LinearLayout container;
		if (containerType == 2) {
			container = new LinearLayout(context) {
				@Override
				protected LayoutParams generateDefaultLayoutParams() {
					// Equal weights split the row whatever width the presenter gives each item.
					return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
				}
			};
		} else {
			container = new LinearLayout(context);
		}
		container.setOrientation(containerType == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		return container;
	}
}
