package com.prilevex.controls;

/**
 * Called when a page box settles on a page, with the previous and the new page index.
 */
public interface OnPageBoxSelectionChangedListener {
	void onSelectionChanged(PageBox pageBox, int oldIndex, int newIndex);
}
