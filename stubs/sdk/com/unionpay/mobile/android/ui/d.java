package com.unionpay.mobile.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for a part of the UnionPay payment SDK, which can't be had here: the tip's popup window. It
 * is made on first showing, with the content b gives for the close icon, as wide as the screen, and
 * shown below the anchor view, lowered by the gap it was made with (one line of the tip's text).
 */
final class d {

	static final int CLOSE_ICON = android.R.drawable.ic_menu_close_clear_cancel;

	private final int gap;
	private final b content;
	private PopupWindow window;

	d(int gap, b content) {
		this.gap = gap;
		this.content = content;
	}

	/** The popup window, null until first shown. */
	PopupWindow a() {
		return window;
	}

	void a(View anchor) {
		if (window == null) {
			window = new PopupWindow(content.a(CLOSE_ICON), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if (!window.isShowing()) {
			window.showAsDropDown(anchor, 0, gap);
		}
	}
}
