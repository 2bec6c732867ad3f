/*
 * Callbacks fired when an animation commits a new drawer state.
 */
package com.prilevex.controls;

public interface DrawerViewListener {

	void onExpandLeftDrawer(DrawerView drawer);
	void onExpandRightDrawer(DrawerView drawer);
	void onCollapse(DrawerView drawer);
}
