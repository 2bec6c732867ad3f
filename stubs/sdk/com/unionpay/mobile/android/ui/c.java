package com.unionpay.mobile.android.ui;

import android.view.View;

/**
 * Stand-in for a part of the UnionPay payment SDK, which can't be had here: the tip popup's close
 * icon listener, which closes the popup.
 */
final class c implements View.OnClickListener {

	private final a popup;

	c(a popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.a();
	}
}
