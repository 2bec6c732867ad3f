/*
 * Shows the record dialog and reports its closing through onClose. By then keepRecording tells
 * whether the use button closed it, since only that button sets it. The dialog field is non-null
 * exactly while the dialog is open, and the setters only touch views while it is, but the meter
 * view is kept so show can attach it later.
 */
package com.prilevex.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.AppContext;
import com.prilevex.R;
import com.prilevex.device.RecordDialog;

/**
 * Record dialog over the current activity: elapsed time, the volume meter, and a button to use
 * the recording or one to discard it. Back also discards it.
 */
public class DefaultRecordDialog implements RecordDialog {
	private Dialog dialog;
	private TextView tickTextView;
	private FrameLayout volumnMeterContainer;
	private View volumnMeterView;
	private boolean keepRecording;
	private boolean isTimeExpired;

	@Override
	public void show(final Runnable onClose) {
		keepRecording = false;
		isTimeExpired = false;
		dialog = new Dialog(AppContext.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.record_dialog_overlay);
		tickTextView = (TextView)dialog.findViewById(R.id.tickTextView);
		volumnMeterContainer = (FrameLayout)dialog.findViewById(R.id.volumnMeterContainer);
		showVolumnMeterView();
		dialog.findViewById(R.id.useButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before dismiss, so onClose already sees the choice.
				keepRecording = true;
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.discardButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Cleared before onClose runs, so isOpen is already false inside it.
				dialog = null;
				onClose.run();
			}
		});
		dialog.show();
	}

	@Override
	public boolean isOpen() {
		return dialog != null;
	}

	@Override
	public void setTimeInMilliseconds(int time) {
		// Once the time has expired, ticks no longer overwrite the expired message.
		if (dialog != null && !isTimeExpired) {
			// For example, 75500 ms gives 75 seconds, shown as 01:15.
			int seconds = time / 1000;
			tickTextView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		}
	}

	@Override
	public void setTimeExpired() {
		isTimeExpired = true;
		if (dialog != null) {
			tickTextView.setText(R.string.recordingTimeExpired);
		}
	}

	@Override
	public void setVolumnMeterView(View view) {
		volumnMeterView = view;
		showVolumnMeterView();
	}

	@Override
	public View getVolumnMeterView() {
		return volumnMeterView;
	}

	@Override
	public boolean keepRecording() {
		return keepRecording;
	}

	private void showVolumnMeterView() {
		if (dialog == null) {
			return;
		}
		// Empties the container so a replaced meter view is not shown beside the new one.
		volumnMeterContainer.removeAllViews();
		if (volumnMeterView != null) {
			// A view can have only one parent, so it is taken out of any previous container before
			// being added here.
			if (volumnMeterView.getParent() instanceof ViewGroup) {
				((ViewGroup)volumnMeterView.getParent()).removeView(volumnMeterView);
			}
			volumnMeterContainer.addView(volumnMeterView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
