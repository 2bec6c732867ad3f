package com.prilevex.itemsbox;

import android.content.Context;

import java.util.ArrayList;

/**
 * Places each run of cells in rows of columnCount equally wide columns, cellSpacing apart. With a
 * row height set, every cell has that height; otherwise a row is as high as its highest cell.
 */
public class GridLayout extends VirtualizingLayout {
	private int columnCount = 2;
	private int rowHeight;

	public GridLayout(Context context) {
		super(context);
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		invalidateLayout();
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
		invalidateLayout();
	}

	@Override
	protected void clearLayout() {
	}

	@Override
	protected boolean isCellFixedSize() {
		return rowHeight > 0;
	}

	@Override
	protected int getFixedCellHeight() {
		return rowHeight;
	}

	/**
	 * The width of one column, given the width inside the layer's paddings.
	 */
	protected int getColumnWidth(int contentSize) {
		return Math.max(0, (contentSize - (columnCount - 1) * getCellSpacing()) / columnCount);
	}

	@Override
	protected int getMaximumCellSize(int contentSize) {
		return getColumnWidth(contentSize) | MeasureSpec.EXACTLY;
	}

	/**
	 * The run starts below the layer's top padding when it opens the list, else one cell spacing
	 * below what precedes it. Returns the bottom of the last row.
	 */
	@Override
	protected int provideItemMetrics(SectionLayerStyle style, ArrayList<LayoutItem> items, int i, int endIndex, int top, int contentSize1) {
		int columnWidth = getColumnWidth(contentSize1 - style.getLeftPadding() - style.getRightPadding());
		int gap = i == 0 ? style.getTopPadding() : getCellSpacing();
		int rowTop = top + gap;
		int rowHeight = 0;
		for (int j = i; j <= endIndex; j++) {
			int column = (j - i) % columnCount;
			if (column == 0 && j > i) {
				rowTop += rowHeight + getCellSpacing();
				gap = getCellSpacing();
				rowHeight = 0;
			}
			LayoutItem item = items.get(j);
			item.left = style.getLeftPadding() + column * (columnWidth + getCellSpacing());
			item.top = rowTop;
			// The gap above the row belongs to its items, so an offset inside it still finds them.
			item.layoutTop = rowTop - gap;
			item.layoutHeight = item.height + gap;
			rowHeight = Math.max(rowHeight, item.height);
		}
		return rowTop + rowHeight;
	}
}
