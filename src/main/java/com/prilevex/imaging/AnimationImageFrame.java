package com.prilevex.imaging;

import android.graphics.Bitmap;

/**
 * One frame of an animation: its image and how long it shows, in milliseconds.
 */
public class AnimationImageFrame {
	public Bitmap image;
	public int delay;

	public AnimationImageFrame(Bitmap image, int delay) {
		this.image = image;
		this.delay = delay;
	}
}
