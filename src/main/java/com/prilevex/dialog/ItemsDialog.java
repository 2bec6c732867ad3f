/*
 * Lets the user pick one item from a ListBox shown in an alert dialog, queued through the
 * DialogQueue. show builds the ListBox and the AlertDialog, with an optional title and negative
 * button. A click stores the item and dismisses the dialog. The dismiss handler then reports
 * either the item or nothing selected to the listener before the queue advances.
 */
package com.prilevex.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Window;

import com.prilevex.AppContext;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;

import java.util.ArrayList;

class ItemsDialog implements IDialog {
	private ArrayList<?> items;
	private ListBox listBox;
	private AlertDialog dialog;
	private Object selectedData;
	private ItemsDialogListener listener;
	private String title;
	private String negativeButtonText;
	private boolean isShown;

	public void setItems(ArrayList<?> items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setListener(ItemsDialogListener listener) {
		this.listener = listener;
	}

	public void setNegativeButtonText(String negativeButtonText) {
		this.negativeButtonText = negativeButtonText;
	}

	private void createAlertDialog() {
		listBox = new ListBox(AppContext.getContext());
		// Gives the list an opaque white background.
		listBox.setBackgroundColor(Color.WHITE);
		listBox.setItems(items);
		listBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox listBox, Object data) {
				// Stored before dismiss so that the dismiss handler can see it.
				selectedData = data;
				dialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
		builder.setView(listBox);
		if (negativeButtonText != null) {
			// The negative button only dismisses; selectedData stays unset, so this ends as
			// nothing selected.
			builder.setNegativeButton(negativeButtonText, null);
		}
		dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					// An item whose value is null is reported the same way as no selection.
					if (selectedData != null) {
						listener.onItemSelected(selectedData);
					} else {
						listener.onNothingSelected();
					}
				}
				DialogQueue.getInstance().removeDialog();
			}
		});
		if (title != null) {
			dialog.setTitle(title);
		} else {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public boolean isShown() {
		return isShown;
	}

	public void show() {
		createAlertDialog();
		dialog.show();
		isShown = true;
	}

	public void close() {
		dialog.dismiss();
	}
}
