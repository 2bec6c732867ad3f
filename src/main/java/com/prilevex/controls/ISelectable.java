package com.prilevex.controls;

/**
 * A view or model that shows whether it is selected.
 */
public interface ISelectable {
	void select();
	void deselect();
}
