/*
 * Holds one entry of a layout's flattened list: its data, layer, size, position and the recycled
 * cell showing it. Selection lives here and is pushed to the bound cell, so it survives recycling.
 */
package com.prilevex.itemsbox;

public class LayoutItem {

	public int flattenedIndex;
	public Object data;
	public int layerIndex;

	public int width;
	public int height;
	public int intrinsicWidth;
	public int intrinsicHeight;
	public int left;
	public int top;
	public int layoutTop;
	public int layoutHeight;

	public DataSection dataSection;
	public int cellType;
	public RecyclableCell cell;
	public DataItem dataItem;

	private boolean isSelected;

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		if (this.isSelected != isSelected) {
			this.isSelected = isSelected;

			if (cell != null && cell.cell != null)
				cell.cell.setCellSelected(isSelected);
		}
	}

	public int lastCellIndex;

}
