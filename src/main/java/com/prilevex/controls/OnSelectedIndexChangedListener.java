package com.prilevex.controls;

/**
 * Called when the user changes the selected index, e.g. by swiping to another page.
 */
public interface OnSelectedIndexChangedListener {
	void onSelectedIndexChanged(int selectedIndex);
}
