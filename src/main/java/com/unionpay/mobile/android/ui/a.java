/*
 * Builds and drives a popup tip. The constructor measures the tip string's height, sizes a square
 * close icon at twice that height, and passes the height and a b callback to a new d object.
 * access$3800 builds the content: a close icon on the right with a c click listener, and a
 * scrollable 14sp text view on its left that it stores in c_2. a(View, String) updates the text
 * and calls b.a(view). a() dismisses and b() reports whether the object from b.a() is showing.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class a {
	Context a_3 = null;
	d b = null;
	TextView c_2 = null;
	/**
	 * Side length of the square close icon, in pixels.
	 */
	int d;

	public a(Context context, String s) {
		a_3 = context;
		// For example, text bounds 20px high give d = 40, so the icon is 40 by 40.
		d = a(s) * 2;
		b callback = new b(this);
		TextPaint textpaint = c().getPaint();
		if (textpaint != null && s != null) {
			Rect rect = new Rect();
			textpaint.getTextBounds(s, 0, s.length(), rect);
			rect.width();
		}
		int textHeight = a(s);
		b = new d(textHeight, callback);
	}

	/**
	 * Gets the height from the paint of a throwaway TextView made by c(), so it matches the 14sp
	 * tip text; a null s or null paint gives 0.
	 */
	private int a(String s) {
		int i = 0;
		TextPaint textpaint = c().getPaint();
		if (textpaint != null && s != null) {
			Rect rect = new Rect();
			textpaint.getTextBounds(s, 0, s.length(), rect);
			i = rect.height();
		}
		return i;
	}

	// Builds the tip content: a close icon on the right and the scrollable text to its left.
	static View access$3800(a popup, int drawableId) {
		RelativeLayout layout = new RelativeLayout(popup.a_3);
		layout.setBackgroundColor(-503584328);
		layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		Drawable drawable = com.unionpay.mobile.android.resource.c.a(popup.a_3).a(drawableId);
		ImageView closeView = new ImageView(popup.a_3);
		// Uses the hashCode as the view id so the scroll view below can be placed left of the
		// icon.
		closeView.setId(closeView.hashCode());
		if (drawable != null)
			closeView.setBackgroundDrawable(drawable);
		else
			closeView.setBackgroundResource(android.R.drawable.ic_delete);
		closeView.setOnClickListener(new c(popup));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(popup.d, popup.d);
		// Rules 11 and 15 pin the icon to the parent's right edge and centre it vertically.
		closeParams.addRule(11, -1);
		closeParams.addRule(15, -1);
		layout.addView(closeView, closeParams);
		// c_2 stays null until this runs, so a(View, String) cannot set text before the content is
		// built.
		popup.c_2 = popup.c();
		ScrollView scrollView = new ScrollView(popup.a_3);
		scrollView.addView(popup.c_2);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-2, -2);
		scrollParams.addRule(9, -1);
		scrollParams.addRule(15, -1);
		// Rule 0 ends the text area at the icon's left edge, so long text never runs under the
		// icon.
		scrollParams.addRule(0, closeView.getId());
		scrollParams.leftMargin = com.unionpay.mobile.android.global.a.c;
		layout.addView(scrollView, scrollParams);
		return layout;
	}

	final TextView c() {
		TextView textview = new TextView(a_3);
		textview.setTextColor(-10466801);
		textview.setTextSize(14F);
		return textview;
	}

	public final void a() {
		if (b != null && b.a() != null && b.a().isShowing())
			b.a().dismiss();
	}

	/**
	 * A null s keeps the current text; b is set in the constructor, so it is not null-checked
	 * here.
	 */
	public final void a(View view, String s) {
		if (s != null && c_2 != null)
			c_2.setText(s);
		b.a(view);
	}

	public final boolean b() {
		if (b != null && b.a() != null)
			return b.a().isShowing();
		else
			return false;
	}
}
