package com.prilevex.itemsbox;

import java.util.ArrayList;

/**
 * A section of the data tree: its data source, header and footer entries, child entries,
 * collapsed state and the laid-out height of its content. isTopLayer stays true only while the
 * section holds no nested section.
 */
public class DataSection extends DataSource {
	public IItemsBoxSectionDataSource data;
	public LayoutItem header;
	public LayoutItem footer;
	public ArrayList<DataSource> items = new ArrayList<DataSource>();
	public boolean isCollapsed;
	public boolean isTopLayer;
	public int contentHeight;
}
