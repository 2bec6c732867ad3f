/*
 * Shows an indeterminate ProgressDialog with optional title, buttons and extra content, queued
 * through the DialogQueue. A String becomes the dialog's message. A View, or any other object
 * wrapped in a ContentPresenter, is held in contentView and added beside the spinner only after
 * show, once the dialog's own layout exists. The button code decides whether the back key or a
 * touch outside may cancel the dialog. On dismissal the listener hears confirmed or cancelled, and
 * then the queue advances.
 */
package com.prilevex.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prilevex.AppContext;
import com.prilevex.ContentPresenter;

class ContentProgressDialog implements IDialog {
	private Object content;
	/**
	 * Only the values 1 and 3 make the dialog cancellable; any other value, including the default
	 * 0, keeps it open until a button or close.
	 */
	private int button;
	private boolean isConfirmed;
	private String title;
	private String positiveButtonText;
	private String negativeButtonText;
	private ProgressDialog dialog;
	private ContentDialogListener listener;
	private boolean isShown;
	/**
	 * Set while the dialog is built and read in show; it stays null for String content.
	 */
	private View contentView;

	public void setContent(Object content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setButton(int button) {
		this.button = button;
	}

	public void setListener(ContentDialogListener listener) {
		this.listener = listener;
	}

	public void setPositiveButtonText(String positiveButtonText) {
		this.positiveButtonText = positiveButtonText;
	}

	public void setNegativeButtonText(String negativeButtonText) {
		this.negativeButtonText = negativeButtonText;
	}

	private void createProgressDialog() {
		dialog = new ProgressDialog(AppContext.getContext());
		// Cleared so that a rebuild with String content does not reuse a view from an earlier
		// show.
		contentView = null;
		if (content instanceof View) {
			contentView = (View)content;
		} else if (content instanceof String) {
			dialog.setMessage((String)content);
		} else {
			ContentPresenter cp = new ContentPresenter(AppContext.getContext());
			cp.setContent(content);
			contentView = cp;
		}
		if (positiveButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { isConfirmed = true; }
			});
		}
		if (negativeButtonText != null) {
			// The cast picks the overload that takes a click listener; the button still dismisses
			// the dialog.
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (DialogInterface.OnClickListener)null);
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					if (isConfirmed) {
						listener.onConfirmed();
					} else {
						listener.onCancelled();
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
		// For example, button 3 sets both flags true, and button 2 leaves the dialog modal.
		boolean canBeCancelled = (button == 1 || button == 3);
		dialog.setCanceledOnTouchOutside(canBeCancelled);
		dialog.setCancelable(canBeCancelled);
		dialog.setIndeterminate(true);
	}

	public boolean isShown() {
		return isShown;
	}

	public void show() {
		createProgressDialog();
		dialog.show();
		// The dialog's creation sets its own spinner layout as the view, so other content goes
		// beside the spinner, where a message would be.
		if (contentView != null)
			((ViewGroup) dialog.findViewById(android.R.id.progress).getParent()).addView(contentView);
		isShown = true;
	}

	public void close() {
		dialog.dismiss();
	}
}
