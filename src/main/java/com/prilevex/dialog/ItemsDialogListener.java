package com.prilevex.dialog;

/**
 * Told once how an items dialog or dropdown menu ended: with the tapped item, or with nothing.
 */
public interface ItemsDialogListener {
	void onItemSelected(Object item);
	void onNothingSelected();
}
