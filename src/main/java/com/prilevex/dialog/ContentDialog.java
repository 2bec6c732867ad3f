/*
 * Shows an alert dialog through the DialogQueue, with optional title and positive and negative
 * buttons. The body is a View, a plain message, or any other object rendered by a
 * ContentPresenter. The setters must run before show, which builds a new AlertDialog on each call.
 * When the dialog is dismissed, the listener hears confirmed or cancelled, and then the queue
 * drops this entry and shows the next one.
 */
package com.prilevex.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.prilevex.AppContext;
import com.prilevex.ContentPresenter;

class ContentDialog implements IDialog {
	private Object content;
	private boolean isConfirmed;
	private String title;
	private String positiveButtonText;
	private String negativeButtonText;
	private AlertDialog dialog;
	private ContentDialogListener listener;
	private boolean isShown;

	public void setContent(Object content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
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

	private void createAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
		// A View is used as the body directly and a String becomes the message; any other object,
		// including null, is wrapped in a ContentPresenter.
		if (content instanceof View) {
			builder.setView((View)content);
		} else if (content instanceof String) {
			builder.setMessage((String)content);
		} else {
			ContentPresenter cp = new ContentPresenter(AppContext.getContext());
			cp.setContent(content);
			builder.setView(cp);
		}
		if (positiveButtonText != null) {
			builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { isConfirmed = true; }
			});
		}
		if (negativeButtonText != null) {
			// A null listener still lets the button dismiss the dialog, so that path ends as a
			// cancel.
			builder.setNegativeButton(negativeButtonText, null);
		}
		dialog = builder.create();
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
				// Runs after the listener, so the next queued dialog appears only once this one is
				// reported.
				DialogQueue.getInstance().removeDialog();
			}
		});
		if (title != null) {
			dialog.setTitle(title);
		} else {
			// Must happen before show, because a window feature cannot be requested after the
			// content is set.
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
