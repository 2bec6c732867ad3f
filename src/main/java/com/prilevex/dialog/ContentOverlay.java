/*
 * Shows arbitrary content as a full-screen, title-less overlay, queued through the DialogQueue.
 * The content sits on a translucent dark backdrop at the size and gravity given by the setters. A
 * View is placed as it is; any other object goes through a ContentPresenter. The overlay has no
 * buttons, so dismissal is always reported as a cancel before the queue moves on.
 */
package com.prilevex.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.prilevex.AppContext;
import com.prilevex.ContentPresenter;

class ContentOverlay implements IDialog {
	private Dialog dialog;
	private int contentWidth;
	private int contentHeight;
	/**
	 * Left at 0 unless set, which is Gravity.NO_GRAVITY, so FrameLayout places the content at the
	 * top left.
	 */
	private int gravity;
	private ContentDialogListener listener;
	private Object content;
	private boolean isShown;

	public ContentOverlay() {
		// Both sizes default to WRAP_CONTENT; callers may pass MATCH_PARENT or a pixel size.
		contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}

	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setListener(ContentDialogListener listener) {
		this.listener = listener;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	private void createDialog() {
		dialog = new Dialog(AppContext.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view;
		if (content instanceof View) {
			view = (View)content;
		} else {
			ContentPresenter cp = new ContentPresenter(AppContext.getContext());
			cp.setContent(content);
			view = cp;
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					// The listener is cleared after its single call, so a later dismiss on this
					// instance does not report twice.
					listener.onCancelled();
					listener = null;
				}
				DialogQueue.getInstance().removeDialog();
			}
		});
		FrameLayout overlay = new FrameLayout(AppContext.getContext());
		// Alpha 100 of 255 gives black at about 39% opacity over the screen behind.
		overlay.setBackgroundColor(Color.argb(100, 0, 0, 0));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
		params.gravity = gravity;
		overlay.addView(view, params);
		dialog.setContentView(overlay);
		// A full-screen window with a transparent background lets the backdrop cover the whole
		// screen instead of a framed dialog box.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public boolean isShown() {
		return isShown;
	}

	public void show() {
		createDialog();
		dialog.show();
		isShown = true;
	}

	public void close() {
		dialog.dismiss();
	}
}
