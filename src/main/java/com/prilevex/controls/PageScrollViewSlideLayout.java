/*
 * Slides a horizontal row of pages: the initial layout gives every page the full view size, and
 * the offset scrolls the whole row.
 */
package com.prilevex.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Default page layout: the pages sit side by side in a row that slides by the offset.
 */
public class PageScrollViewSlideLayout extends PageScrollViewLayout {
	private LinearLayout container;

	@Override
	public ViewGroup createPageContainer(Context context) {
		// The container is kept because the other methods work on it, so createPageContainer must
		// run before them.
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		return container;
	}

	@Override
	public void perfformInitialLayout(int width, int height) {
		for (int i = 0; i <= container.getChildCount() - 1; i++) {
			View child = container.getChildAt(i);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)child.getLayoutParams();
			lp.width = width;
			lp.height = height;
			container.updateViewLayout(child, lp);
		}
	}

	@Override
	public void setOffset(int offset, boolean isDragging) {
		// The offset is negated, so an offset of -width scrolls right by width and brings the
		// second page into view.
		container.scrollTo(-offset, 0);
	}

	@Override
	public void dragComplete() {
	}
}
