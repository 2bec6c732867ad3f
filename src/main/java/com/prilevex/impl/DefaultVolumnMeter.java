/*
 * Draws a level bar: setVolumnPercent stores the level and asks for a redraw, and onDraw fills
 * that share of the width from the left over the dark gray background.
 */
package com.prilevex.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.prilevex.device.ISetVolumn;

/**
 * Volume meter of the record dialog: a bar filled to the input level.
 */
public class DefaultVolumnMeter extends View implements ISetVolumn {
	private int percent;
	private Paint paint = new Paint();

	public DefaultVolumnMeter(Context context) {
		super(context);
		paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight((int)(12 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	public void setVolumnPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// On a 300-pixel-wide view, a percent of 40 puts the right edge at 120.
		canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
	}
}
