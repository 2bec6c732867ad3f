/*
 * Adapts a DropdownMenuDialog to the DialogQueue. The anchor view, items, selection and listener
 * are stored by the setters and handed over when the queue shows the menu.
 */
package com.prilevex.dialog;

import android.view.View;

import com.prilevex.AppContext;

import java.util.ArrayList;

class DropdownMenu implements IDialog {
	private View anchorView;
	private ArrayList<?> items;
	private ItemsDialogListener listener;
	private Object selectedItem;
	private DropdownMenuDialog dialog;
	private boolean isShown;

	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}

	public void setItems(ArrayList<?> items) {
		this.items = items;
	}

	public void setListener(ItemsDialogListener listener) {
		this.listener = listener;
	}

	public void setSelectedItem(Object item) {
		this.selectedItem = item;
	}

	public boolean isShown() {
		return isShown;
	}

	public void show() {
		// Creates a new overlay view each time, so the anchor must already be laid out by then.
		dialog = new DropdownMenuDialog(AppContext.getContext());
		dialog.show(anchorView, items, selectedItem, listener);
		isShown = true;
	}

	public void close() {
		dialog.dismiss();
	}
}
