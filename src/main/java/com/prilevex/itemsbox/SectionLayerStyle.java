/*
 * Holds the look of a section (gap, padding, header and footer glue flags and drawables, border
 * and selected-cell styling, and a folded flag) and paints the border, the selected-cell fill and
 * the selected header or footer onto a canvas. The border and selected-cell Paint objects are
 * built lazily on first draw and then cached. The setters that change thickness, border color or
 * selected-cell color drop the matching cache, so the next draw rebuilds it. Both
 * rectangle-drawing methods overwrite the one rect field before each use, and a corner radius of
 * zero switches them from rounded to plain rectangles.
 */
package com.prilevex.itemsbox;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SectionLayerStyle {

	/**
	 * Defaults to 5, while all four paddings start at 0.
	 */
	private int sectionGap = 5;

	private boolean isFolded;
	/**
	 * Scratch rectangle shared by drawBorder and drawSelectedCellColor; each call resets all four
	 * edges before drawing.
	 */
	private RectF rect = new RectF();

	private int leftPadding;
	private int rightPadding;
	private int topPadding;
	private int bottomPadding;

	// header
	private boolean glueHeader;
	private Drawable headerFillDrawable;
	private Drawable selectedHeaderDrawable;

	// footer
	private boolean glueFooter;
	private Drawable footerFillDrawable;
	private Drawable selectedFooterDrawable;

	// border
	private Paint borderPaint;
	private int cornerRadius;
	private float thickness;
	/**
	 * Assigning this field directly leaves any cached border paint unchanged; setBorderColor also
	 * clears the cache so the next draw uses the new color.
	 */
	public int borderColor;

	// selected cell color
	private Paint selectedCellPaint;
	private int selectedCellColor;

	/**
	 * Goes through the setters, so both paints stay null until first drawn; the defaults are a
	 * border of thickness 1 in light gray and a light gray selection fill.
	 */
	public SectionLayerStyle() {
		setThickness(1);
		setBorderColor(Color.LTGRAY);
		setSelectedCellColor(Color.LTGRAY);
	}

	public int getSectionGap() {
		return sectionGap;
	}

	public void setSectionGap(int sectionGap) {
		this.sectionGap = sectionGap;
	}

	public int getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(int rightPadding) {
		this.rightPadding = rightPadding;
	}

	public int getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(int topPadding) {
		this.topPadding = topPadding;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public boolean getGlueFooter() {
		return glueFooter;
	}

	public void setGlueFooter(boolean value) {
		this.glueFooter = value;
	}

	public boolean getGlueHeader() {
		return glueHeader;
	}

	public void setGlueHeader(boolean value) {
		this.glueHeader = value;
	}

	public void setSelectedCellColor(int selectedCellColor) {
		this.selectedCellColor = selectedCellColor;
		selectedCellPaint = null;
	}

	public float getThickness() {
		return thickness;
	}

	/**
	 * Stored as a float, so drawBorder can halve it without losing the fraction.
	 */
	public void setThickness(int thickness) {
		this.thickness = thickness;
		borderPaint = null;
	}

	public void setBorderColor(int value) {
		borderColor = value;
		borderPaint = null;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Does not touch the cached paints, because the radius is passed to drawRoundRect on each draw
	 * rather than stored in a Paint.
	 */
	public void setCornerRadius(int value) {
		cornerRadius = value;
	}

	public void setSelectedFooterDrawable(Drawable value) {
		selectedFooterDrawable = value;
	}

	public Drawable getFooterFillDrawable() {
		return footerFillDrawable;
	}

	public void setFooterFillDrawable(Drawable value) {
		footerFillDrawable = value;
	}

	public void setSelectedHeaderDrawable(Drawable value) {
		selectedHeaderDrawable = value;
	}

	public Drawable getHeaderFillDrawable() {
		return this.headerFillDrawable;
	}

	public void setHeaderFillDrawable(Drawable value) {
		headerFillDrawable = value;
	}

	public boolean isFolded() {
		return isFolded;
	}

	public void setIsFolded(boolean value) {
		isFolded = value;
	}

	/**
	 * Reads thickness and borderColor only when building the paint, which is why their setters
	 * must null the cache.
	 */
	private Paint getBorderPaint() {
		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(thickness);
			borderPaint.setColor(borderColor);
			borderPaint.setAntiAlias(true);
		}
		return borderPaint;
	}

	private Paint getSelectedCellPaint() {
		if (selectedCellPaint == null) {
			selectedCellPaint = new Paint();
			selectedCellPaint.setStyle(Paint.Style.FILL);
			selectedCellPaint.setColor(selectedCellColor);
			selectedCellPaint.setAntiAlias(true);
		}
		return selectedCellPaint;
	}

	/**
	 * A stroke is centered on its path, so insetting by half the thickness keeps every edge inside
	 * the view. For example, thickness 2 and width 100 give a rectangle from 1 to 99.
	 */
	public void drawBorder(Canvas canvas, int width, int height) {
		// With the default thickness of 1 the inset is 0.5, so a 100 by 40 view gets a rectangle
		// from 0.5 to 99.5 across and from 0.5 to 39.5 down.
		rect.left = this.thickness / 2;
		rect.top = this.thickness / 2;
		rect.right = width - rect.left;
		rect.bottom = height - rect.top;

		if (cornerRadius == 0) {
			canvas.drawRect(rect, getBorderPaint());
		} else {
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
					getBorderPaint());
		}
	}

	public void drawSelectedCellColor(Canvas canvas, int width, int height) {
		// Fills the full size with no inset, since a fill has no half-stroke to spill past the
		// edges.
		rect.left = 0;
		rect.top = 0;
		rect.right = width;
		rect.bottom = height;

		if (cornerRadius == 0) {
			canvas.drawRect(rect, getSelectedCellPaint());
		} else {
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
					getSelectedCellPaint());
		}
	}

	public void drawSelectedFooter(Canvas canvas, int width, int height) {
		// Does nothing when no drawable is set; the bounds are reset on every call because the
		// size may differ between draws.
		if (selectedFooterDrawable != null) {
			selectedFooterDrawable.setBounds(0, 0, width, height);
			selectedFooterDrawable.draw(canvas);
		}
	}

	public void drawSelectedHeader(Canvas canvas, int width, int height) {
		if (selectedHeaderDrawable != null) {
			selectedHeaderDrawable.setBounds(0, 0, width, height);
			selectedHeaderDrawable.draw(canvas);
		}
	}
}
