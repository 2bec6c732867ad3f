package com.prilevex.dialog;

/**
 * Told once how a content dialog ended: confirmed with its positive button, or cancelled in any
 * other way.
 */
public interface ContentDialogListener {
	void onConfirmed();
	void onCancelled();
}
