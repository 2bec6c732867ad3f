/*
 * Inflates ui_dialog_layout into itself and sets itself as the click listener of the
 * imageview_dialog view only, so a tap there reaches onClick, which calls closeDialog on L.dialog.
 */
package com.valrarel.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;

/**
 * Picture overlay of the home grid; tapping the picture closes it.
 */
public class dialogimageUI extends FrameLayout implements View.OnClickListener {

	public dialogimageUI(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.ui_dialog_layout);
		findViewById(R.id.imageview_dialog).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		L.dialog.closeDialog();
	}
}
