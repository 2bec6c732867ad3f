/*
 * Callback for a tap on an item, with its view and data.
 */
package com.prilevex.itemsbox;

import android.view.View;

public interface OnItemsBoxItemClickListener {

	public void onItemClick(ItemsBox sender, View view, Object dataItem);
}
