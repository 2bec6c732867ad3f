/*
 * Measures and places the visible children in one left-to-right row with a fixed gap between them,
 * centred vertically. Gone children take neither room nor a gap.
 */
package com.prilevex.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, spacing pixels apart, centred vertically.
 */
public class SpacingItemsLayout extends ViewGroup {
	private int spacing;

	public SpacingItemsLayout(Context context) {
		super(context);
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
		// The spacing changes the measured width, so a new layout pass is requested.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int count = 0;
		for (int i = 0; i <= getChildCount() - 1; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
			count++;
		}
		// Gaps sit only between children: three visible children 40, 50 and 60 wide with spacing 8
		// need 150 + 16 = 166 pixels before padding.
		if (count > 1) {
			width += spacing * (count - 1);
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = getPaddingLeft();
		int height = b - t;
		for (int i = 0; i <= getChildCount() - 1; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Centring uses the full laid-out height and ignores top and bottom padding, so a
			// 20-pixel child in a 100-pixel box gets y = 40.
			int y = (height - child.getMeasuredHeight()) / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			// The gap is added after each placed child, so the next child starts spacing pixels to
			// its right.
			x += child.getMeasuredWidth() + spacing;
		}
	}
}
