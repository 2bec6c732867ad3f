package com.prilevex.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;

/**
 * Draws a view into a bitmap at the given opacity, as the image dragged while reordering rows.
 */
class ViewShadowFactory {

	public static Bitmap createShadow(View view, float alpha) {
		Bitmap shadow = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		drawShadow(view, shadow, alpha);
		return shadow;
	}

	/**
	 * The bitmap must have the view's size.
	 */
	public static void drawShadow(View view, Bitmap shadow, float alpha) {
		shadow.eraseColor(Color.TRANSPARENT);
		Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(image));
		Paint paint = new Paint();
		paint.setAlpha((int)(255 * alpha));
		Canvas canvas = new Canvas(shadow);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(image, 0, 0, paint);
		image.recycle();
	}
}
