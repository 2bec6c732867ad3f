package com.prilevex.controls;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Arranges the pages of a PageScrollView: it builds the page container, sizes the pages and moves
 * them to a horizontal offset (0 shows the first page, -width the second).
 */
public abstract class PageScrollViewLayout {

	public abstract ViewGroup createPageContainer(Context context);

	public abstract void perfformInitialLayout(int width, int height);

	public abstract void setOffset(int offset, boolean isDragging);

	public abstract void dragComplete();
}
