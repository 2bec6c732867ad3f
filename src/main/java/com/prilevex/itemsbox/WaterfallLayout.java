package com.prilevex.itemsbox;

import android.content.Context;

import java.util.ArrayList;

/**
 * Equally wide columns; each cell goes under the column that ends highest, so cells keep their
 * own heights and their tops do not ascend in list order.
 */
public class WaterfallLayout extends GridLayout {

	public WaterfallLayout(Context context) {
		super(context);
	}

	@Override
	protected boolean isCellPositionAscending() {
		return false;
	}

	@Override
	protected int provideItemMetrics(SectionLayerStyle style, ArrayList<LayoutItem> items, int i, int endIndex, int top, int contentSize1) {
		int columnWidth = getColumnWidth(contentSize1 - style.getLeftPadding() - style.getRightPadding());
		int[] bottoms = new int[getColumnCount()];
		int start = top + (i == 0 ? style.getTopPadding() : getCellSpacing());
		for (int c = 0; c <= bottoms.length - 1; c++) {
			bottoms[c] = start;
		}
		for (int j = i; j <= endIndex; j++) {
			int column = 0;
			for (int c = 1; c <= bottoms.length - 1; c++) {
				if (bottoms[c] < bottoms[column]) {
					column = c;
				}
			}
			LayoutItem item = items.get(j);
			item.left = style.getLeftPadding() + column * (columnWidth + getCellSpacing());
			item.top = bottoms[column];
			item.layoutTop = item.top;
			item.layoutHeight = item.height;
			bottoms[column] += item.height + getCellSpacing();
		}
		int bottom = start;
		for (int b : bottoms) {
			bottom = Math.max(bottom, b - getCellSpacing());
		}
		return bottom;
	}
}
