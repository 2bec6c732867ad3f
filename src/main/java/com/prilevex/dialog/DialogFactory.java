/*
 * Creates each dialog kind and gives it its title or anchor, content and listener. Each method
 * turns the button code into texts for the positive and negative buttons, and a text stays null
 * where the code has no such button.
 */
package com.prilevex.dialog;

import android.view.View;

import java.util.ArrayList;

/**
 * Builds the queue entries that DialogLib shows. The button codes are DialogLib's: 0 none,
 * 1 cancel, 2 OK, 3 OK and cancel, 4 yes and no.
 */
public class DialogFactory {
	private static final int CANCEL = 1;
	private static final int OK = 2;
	private static final int OK_CANCEL = 3;
	private static final int YES_NO = 4;

	private static String getPositiveButtonText(int buttons) {
		// Codes 2 and 3 share one positive text and code 4 has its own; 1, 0 or any other code
		// give null, meaning no positive button.
		return buttons == OK || buttons == OK_CANCEL ? "确定" : buttons == YES_NO ? "是" : null;
	}

	private static String getNegativeButtonText(int buttons) {
		// Codes 1 and 3 share one negative text and code 4 has its own; 2, 0 or any other code
		// give null.
		return buttons == CANCEL || buttons == OK_CANCEL ? "取消" : buttons == YES_NO ? "否" : null;
	}

	public static IDialog createItemsDialog(String header, ArrayList<?> items, int buttons, ItemsDialogListener listener) {
		ItemsDialog dialog = new ItemsDialog();
		dialog.setTitle(header);
		dialog.setItems(items);
		// Only the negative text is set here, so code 2 leaves this dialog with no button text at
		// all, while code 3 gives the same text as code 1.
		dialog.setNegativeButtonText(getNegativeButtonText(buttons));
		dialog.setListener(listener);
		return dialog;
	}

	public static IDialog createContentDialog(String header, Object content, int buttons, ContentDialogListener listener) {
		ContentDialog dialog = new ContentDialog();
		dialog.setTitle(header);
		dialog.setContent(content);
		dialog.setPositiveButtonText(getPositiveButtonText(buttons));
		dialog.setNegativeButtonText(getNegativeButtonText(buttons));
		dialog.setListener(listener);
		return dialog;
	}

	public static IDialog createContentProgressDialog(String header, Object content, int buttons, ContentDialogListener listener) {
		ContentProgressDialog dialog = new ContentProgressDialog();
		dialog.setTitle(header);
		dialog.setContent(content);
		// Unlike the plain content dialog, this one is also given the raw code, besides the two
		// texts derived from it.
		dialog.setButton(buttons);
		dialog.setPositiveButtonText(getPositiveButtonText(buttons));
		dialog.setNegativeButtonText(getNegativeButtonText(buttons));
		dialog.setListener(listener);
		return dialog;
	}

	public static IDialog createDropdownMenu(View belowView, ArrayList<?> items, Object selectedItem, ItemsDialogListener listener) {
		DropdownMenu menu = new DropdownMenu();
		// No button code or title is used; the anchor view and the current selection go to the
		// menu instead.
		menu.setAnchorView(belowView);
		menu.setItems(items);
		menu.setSelectedItem(selectedItem);
		menu.setListener(listener);
		return menu;
	}

	public static IDialog createContentOverlay(Object content, int width, int height, int gravity, ContentDialogListener listener) {
		ContentOverlay overlay = new ContentOverlay();
		overlay.setContent(content);
		// Width, height and gravity are passed through unchanged, and no title or button texts are
		// set.
		overlay.setContentWidth(width);
		overlay.setContentHeight(height);
		overlay.setGravity(gravity);
		overlay.setListener(listener);
		return overlay;
	}
}
