/*
 * Offers shorthand for showing dialogs: each popup or overlay method has DialogFactory build a
 * dialog and adds it to the DialogQueue instance, while closeDialog and drainDialogs act on that
 * queue. The showMessage and showQuestion variants are built on popupContent. They fix the buttons
 * to OK or OK_CANCEL and adapt Runnable callbacks to a ContentDialogListener.
 */
package com.prilevex.lib;

import android.view.View;

import com.prilevex.dialog.ContentDialogListener;
import com.prilevex.dialog.DialogFactory;
import com.prilevex.dialog.DialogQueue;
import com.prilevex.dialog.ItemsDialogListener;

import java.util.ArrayList;

public class DialogLib {

	/**
	 * Button-set codes passed as the buttons argument; they are instance fields, so they are
	 * reached through an instance such as L.dialog.
	 */
	public final int NONE = 0;
	public final int CANCEL = 1;
	public final int OK = 2;
	public final int OK_CANCEL = 3;
	public final int YES_NO = 4;

	public void popupItems(String header, ArrayList<?> memberItems, int buttons,
			ItemsDialogListener listener) {
		DialogQueue.getInstance().addDialog(
				DialogFactory.createItemsDialog(header, memberItems, buttons,
						listener));
	}

	public void popupContent(String header, Object content, int buttons,
			ContentDialogListener listener) {
		DialogQueue.getInstance().addDialog(
				DialogFactory.createContentDialog(header, content, buttons,
						listener));
	}

	public void popupProgress(String header, Object content, int buttons,
			ContentDialogListener listener) {
		DialogQueue.getInstance().addDialog(
				DialogFactory.createContentProgressDialog(header, content,
						buttons, listener));
	}

	public void popupDropdownMenu(View belowView, ArrayList<?> memberItems,
			Object selectedItem, ItemsDialogListener listener) {
		DialogQueue.getInstance().addDialog(
				DialogFactory.createDropdownMenu(belowView, memberItems,
						selectedItem, listener));
	}

	public void overlayContent(Object content, int width, int height,
			int gravity, ContentDialogListener listener) {
		DialogQueue.getInstance().addDialog(
				DialogFactory.createContentOverlay(content, width, height,
						gravity, listener));
	}

	public void closeDialog() {
		DialogQueue.getInstance().closeDialog();
	}

	public void drainDialogs() {
		DialogQueue.getInstance().drainDialogs();
	}

	public void showMessage(String message) {
		// Passes a null listener, so nothing of the caller's runs when this message is dismissed.
		popupContent(null, message, OK, null);
	}

	public void showMessage(String title, String message) {
		popupContent(title, message, OK, null);
	}

	public void showMessage(String message, final Runnable callback) {
		// The callback runs whether the dialog is confirmed or cancelled, and it is called without
		// a null check, so it must not be null.
		popupContent(null, message, OK, new ContentDialogListener() {
			@Override
			public void onConfirmed() {
				callback.run();
			}

			@Override
			public void onCancelled() {
				callback.run();
			}
		});
	}

	public void showMessage(String title, String message,
			final Runnable callback) {
		// Same as the untitled version: one non-null callback runs on both confirm and cancel.
		popupContent(title, message, OK, new ContentDialogListener() {
			@Override
			public void onConfirmed() {
				callback.run();
			}

			@Override
			public void onCancelled() {
				callback.run();
			}
		});
	}

	public void showQuestion(String title, String message,
			final Runnable confirmCallback, final Runnable cancelCallback) {
		// Unlike showMessage, each callback here is optional and is skipped when null.
		popupContent(title, message, OK_CANCEL, new ContentDialogListener() {

			@Override
			public void onConfirmed() {
				if (confirmCallback != null) {
					confirmCallback.run();
				}
			}

			@Override
			public void onCancelled() {
				if (cancelCallback != null) {
					cancelCallback.run();
				}
			}
		});
	}
}
