/*
 * Callbacks for taps on a section's header or footer, passing the box, the tapped view and the
 * section's data source.
 */
package com.prilevex.itemsbox;

import android.view.View;

public interface OnItemsBoxSectionClickListener {

	public void onSectionHeaderClick(ItemsBox sender, View view,
			IItemsBoxSectionDataSource dataSection);

	public void onSectionFooterClick(ItemsBox sender, View view,
			IItemsBoxSectionDataSource dataSection);
}
