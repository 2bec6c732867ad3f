package com.prilevex.itemsbox;

import android.content.Context;

import java.util.ArrayList;

/**
 * Cells keep their own widths and follow each other left to right, cellSpacing apart, wrapping
 * to a new row when the next one does not fit.
 */
public class FlowLayout extends VirtualizingLayout {

	public FlowLayout(Context context) {
		super(context);
	}

	@Override
	protected void clearLayout() {
	}

	@Override
	protected int getMaximumCellSize(int contentSize) {
		return contentSize | MeasureSpec.AT_MOST;
	}

	@Override
	protected int provideItemMetrics(SectionLayerStyle style, ArrayList<LayoutItem> items, int i, int endIndex, int top, int contentSize1) {
		int right = contentSize1 - style.getRightPadding();
		int gap = i == 0 ? style.getTopPadding() : getCellSpacing();
		int rowTop = top + gap;
		int rowHeight = 0;
		int x = style.getLeftPadding();
		for (int j = i; j <= endIndex; j++) {
			LayoutItem item = items.get(j);
			if (x > style.getLeftPadding() && x + item.width > right) {
				rowTop += rowHeight + getCellSpacing();
				gap = getCellSpacing();
				rowHeight = 0;
				x = style.getLeftPadding();
			}
			item.left = x;
			item.top = rowTop;
			item.layoutTop = rowTop - gap;
			item.layoutHeight = item.height + gap;
			x += item.width + getCellSpacing();
			rowHeight = Math.max(rowHeight, item.height);
		}
		return rowTop + rowHeight;
	}
}
