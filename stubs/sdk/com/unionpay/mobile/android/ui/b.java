package com.unionpay.mobile.android.ui;

import android.view.View;

/**
 * Stand-in for a part of the UnionPay payment SDK, which can't be had here: the tip popup's content
 * maker, which d asks for the content (built by a) with the close icon's drawable id.
 */
final class b {

	private final a popup;

	b(a popup) {
		this.popup = popup;
	}

	View a(int drawableId) {
		return a.access$3800(popup, drawableId);
	}
}
