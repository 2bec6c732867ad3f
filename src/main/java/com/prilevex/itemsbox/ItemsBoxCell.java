/*
 * Presents one item, header or footer view and paints per-layer styling for it. The layer index
 * picks a SectionLayerStyle from the owning box. That style supplies header and footer backgrounds
 * when the layer changes and, during drawing, a selection fill and a cell border. setItemsBox must
 * be called before setLayerIndex or drawing, because both read styles from the box.
 */
package com.prilevex.itemsbox;

import android.content.Context;
import android.graphics.Canvas;

import com.prilevex.ContentPresenter;
import com.prilevex.controls.ISelectable;

class ItemsBoxCell extends ContentPresenter implements ISelectable {

	public static final int CELL = 0;
	public static final int FOOTER = 1;
	public static final int HEADER = 2;

	private int layerIndex;

	private boolean isSelected;

	private int cellType;

	private ItemsBox itemsBox;

	public ItemsBoxCell(Context context) {
		super(context);

		// -1 marks no layer yet, so the first real layer index differs and applies the styling.
		layerIndex = -1;
	}

	@Override
	public void select() {
	}

	@Override
	public void deselect() {
	}

	public void setCellType(int type) {
		cellType = type;
	}

	public void setItemsBox(ItemsBox itemsBox) {
		this.itemsBox = itemsBox;
	}

	public int getLayerIndex() {
		return layerIndex;
	}

	public void setLayerIndex(int layerIndex) {

		if (this.layerIndex != layerIndex) {
			this.layerIndex = layerIndex;

			SectionLayerStyle style = itemsBox.getStyle(layerIndex);			
			if (cellType == FOOTER)
				if (style.getFooterFillDrawable() != null) {
					setBackgroundDrawable(style.getFooterFillDrawable());
				}
			if (cellType == HEADER)
				if (style.getHeaderFillDrawable() != null) {
					setBackgroundDrawable(style.getHeaderFillDrawable());
				}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		SectionLayerStyle style = itemsBox.getStyle(layerIndex);

		// The selection fill is drawn before super.dispatchDraw, so the children paint over it.
		// The border is drawn after, so it stays on top.
		if (isSelected) {
			if (cellType == CELL)
				style.drawSelectedCellColor(canvas, getWidth(), getHeight());
			else if (cellType == FOOTER)
				style.drawSelectedFooter(canvas, getWidth(), getHeight());
			else if (cellType == HEADER)
				style.drawSelectedHeader(canvas, getWidth(), getHeight());
		}

		super.dispatchDraw(canvas);

		// separator 
		if (cellType == CELL && style.getThickness() > 0)
			style.drawBorder(canvas, getWidth(), getHeight());
	}

	public void setCellSelected(boolean isSelected) {

		if (this.isSelected != isSelected) {
			this.isSelected = isSelected;

			invalidate();
		}
	}

}
