package com.prilevex.controls;

/**
 * Called with the index of the tab that became selected.
 */
public interface TabControlOnItemSelectedListener {
	void onItemSelect(int index);
}
