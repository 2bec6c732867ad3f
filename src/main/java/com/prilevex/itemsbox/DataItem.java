package com.prilevex.itemsbox;

/**
 * A plain item of the data tree and its layout entry.
 */
public class DataItem extends DataSource {
	public LayoutItem layoutItem;
}
