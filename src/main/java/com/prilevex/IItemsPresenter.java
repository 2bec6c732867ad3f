package com.prilevex;

import android.view.View;

import java.util.List;

/**
 * A view that presents a list of items, one child view each.
 */
public interface IItemsPresenter {
	void setItems(List items);
	void refreshItems();
	View getView(Object item);
}
