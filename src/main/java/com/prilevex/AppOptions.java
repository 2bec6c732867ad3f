/*
 * Holds mutable UI defaults: a mask color, black at alpha 150 of 255, and a nested group of
 * dropdown menu drawing options. DropDownMenuOptions is an inner class, so each instance is tied
 * to the AppOptions that created it. Its color setters build a fresh anti-aliased Paint on every
 * call rather than recoloring the existing one. A Paint fetched earlier therefore keeps its old
 * color.
 */
package com.prilevex;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public class AppOptions {
	
	/* Dropdown */
	
	private DropDownMenuOptions dropdownMenu = this.new DropDownMenuOptions();
	
	/* Color */
	private int maskColor;
	
	public AppOptions() {
		setMaskColor(Color.argb(150, 0,0,0));
	}
	
	public DropDownMenuOptions dropdownMenu() {
		return dropdownMenu;
	}
	
	public int getMaskColor() {
		return maskColor;
	}

	public void setMaskColor(int maskColor) {
		this.maskColor = maskColor;
	}

	/**
	 * shadeOffset and roundedRadius start at zero; the constructor gives a black stroke border, a
	 * white filled background and a dark gray filled shade.
	 */
	public class DropDownMenuOptions {
		private int shadeOffset;
		private int roundedRadius;
		private Paint borderPaint;
		private Paint backgroundPaint;
		private Paint shadePaint;
		
		public DropDownMenuOptions() {
			setBorderColor(Color.BLACK);
			setBackgroundColor(Color.WHITE);
			setShadePaint(Color.DKGRAY);
		}
		
		public int getShadeOffset() {
			return shadeOffset;
		}
		
		public void setShadeOffset(int shadeOffset) {
			this.shadeOffset = shadeOffset;
		}
		
		public int getRoundedRadius() {
			return roundedRadius;
		}
		
		public void setRoundedRadius(int roundedRadius) {
			this.roundedRadius = roundedRadius;
		}
		
		public Paint getBorderPaint() {
			return borderPaint;
		}
		
		public void setBorderColor(int color) {
			this.borderPaint = new Paint();
			this.borderPaint.setStyle(Style.STROKE);
			this.borderPaint.setColor(color);
			this.borderPaint.setAntiAlias(true);
		}
		
		public Paint getBackgroundPaint() {
			return backgroundPaint;
		}
		
		public void setBackgroundColor(int color) {
			this.backgroundPaint = new Paint();
			this.backgroundPaint.setStyle(Style.FILL);
			this.backgroundPaint.setColor(color);
			this.backgroundPaint.setAntiAlias(true);
		}
		
		public Paint getShadePaint() {
			return shadePaint;
		}
		
		/**
		 * Despite its name, this takes a color int like the other two setters and builds a
		 * fill-style Paint from it.
		 */
		public void setShadePaint(int color) {
			this.shadePaint = new Paint();
			this.shadePaint.setStyle(Style.FILL);
			this.shadePaint.setColor(color);
			this.shadePaint.setAntiAlias(true);
		}
	}
}
