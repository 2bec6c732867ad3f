/*
 * Callbacks for an item becoming selected or deselected, with its view and data.
 */
package com.prilevex.itemsbox;

import android.view.View;

public interface OnItemsBoxItemSelectListener {

	public void onSelectItem(ItemsBox sender, View view, Object dataItem);
	
	public void onDeselectItem(ItemsBox sender, View view, Object dataItem);
}
