package com.prilevex.itemsbox;

/**
 * One entry of an items box's data tree: a section or an item, with the section holding it (null
 * at the top) and whether the current filter hides it.
 */
public abstract class DataSource {
	public DataSection parentSection;
	public boolean isHidden;
}
