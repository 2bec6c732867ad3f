package com.prilevex.controls;

/**
 * A control with one selected index, which other controls can keep in step with.
 */
public interface ISelectionControl {
	int getSelectedIndex();
	void setSelectedIndex(int selectedIndex);
}
