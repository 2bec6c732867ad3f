/*
 * Callback for a long press on an item, with its view and data.
 */
package com.prilevex.itemsbox;

import android.view.View;

public interface OnItemsBoxItemLongClickListener {

	public void onItemLongClick(ItemsBox sender, View view, Object dataItem);
}
