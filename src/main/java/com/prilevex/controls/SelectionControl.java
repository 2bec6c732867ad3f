package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.ItemsPresenter;

import java.util.List;

/**
 * Base for controls showing items of which one is selected. A subclass hands over its items
 * presenter part; the item view at the selected index is selected, the others deselected.
 */
public abstract class SelectionControl extends FrameLayout implements ISelectionControl {

	private ItemsPresenter itemsPresenter;
	private int selectedIndex;

	public SelectionControl(Context context) {
		super(context);
	}

	public SelectionControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void setItemsPresenterPart(ItemsPresenter itemsPresenter) {
		this.itemsPresenter = itemsPresenter;
	}

	public List getItems() {
		return itemsPresenter.getItems();
	}

	public void setItems(List items) {
		itemsPresenter.setItems(items);
		onSetItems();
	}

	/**
	 * Runs after new item views are created; the selection is shown on them again.
	 */
	protected void onSetItems() {
		updateSelection();
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		updateSelection();
	}

	private void updateSelection() {
		int index = 0;
		for (View view : itemsPresenter.getViews()) {
			boolean isSelected = index == selectedIndex;
			view.setSelected(isSelected);
			if (view instanceof ISelectable) {
				if (isSelected) {
					((ISelectable)view).select();
				} else {
					((ISelectable)view).deselect();
				}
			}
			index++;
		}
	}
}
