/*
 * Callbacks for newly created reusable views: one for item cells, one for headers and footers.
 */
package com.prilevex.itemsbox;

import android.view.View;

public interface OnItemsBoxCreateReusableViewListener {

	public void onCreateCellView(ItemsBox sender, View view);

	public void onCreateHeaderFooterView(ItemsBox sender, View view);
}
