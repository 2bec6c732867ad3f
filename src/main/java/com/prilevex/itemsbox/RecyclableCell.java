/*
 * Wraps one ItemsBoxCell for reuse and records the cell type and data source type it was built
 * for. bindItem points it at a LayoutItem and copies the content, selection state and layer, and
 * with the layer its styling, onto the view.
 */
package com.prilevex.itemsbox;

import com.prilevex.controls.TextSectionCell;

class RecyclableCell {

	public boolean isMeasureInvalidated;
	public ItemsBoxCell cell;
	public int cellType;
	public Class<?> dataSourceType;
	public int layerIndex;
	public LayoutItem item;
	public boolean isIsUse;

	public RecyclableCell(ItemsBox itemsBox, Class<?> dataSourceType,
			int cellType) {
		this.dataSourceType = dataSourceType;
		this.cellType = cellType;

		cell = new ItemsBoxCell(itemsBox.getContext());

		cell.setCellType(cellType);
		cell.setItemsBox(itemsBox);

		// Header and footer cells built for String data show it through TextSectionCell;
		// dataSourceType must be non-null at this point.
		if (cellType != ItemsBoxCell.CELL)
			if (dataSourceType.equals(String.class))
				cell.setStringViewClass(TextSectionCell.class);
	}

	public void bindItem(LayoutItem item) {
		this.item = item;

		cell.setContent(item.data);
		cell.setCellSelected(item.getIsSelected());
		cell.setLayerIndex(item.layerIndex);
	}

}
