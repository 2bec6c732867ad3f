package com.prilevex.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * The frames of an animated image.
 */
public class AnimationImage {
	private ArrayList<AnimationImageFrame> frames = new ArrayList<AnimationImageFrame>();

	public ArrayList<AnimationImageFrame> getFrames() {
		return frames;
	}

	/**
	 * Replaces the frames with those of the GIF file. A file that is not a GIF but decodes as an
	 * image becomes one still frame; an unreadable file leaves no frames.
	 */
	public void decodeGif(String filePath) {
		recycle();
		GifDecoder decoder = new GifDecoder();
		decoder.read(filePath);
		for (int i = 0; i <= decoder.getFrameCount() - 1; i++) {
			frames.add(new AnimationImageFrame(decoder.getFrame(i), decoder.getDelay(i)));
		}
		if (frames.size() == 0) {
			Bitmap image = BitmapFactory.decodeFile(filePath);
			if (image != null) {
				frames.add(new AnimationImageFrame(image, 0));
			}
		}
	}

	/**
	 * Frees the frames' bitmaps and empties the list.
	 */
	public void recycle() {
		for (AnimationImageFrame frame : frames) {
			if (frame.image != null && !frame.image.isRecycled()) {
				frame.image.recycle();
			}
		}
		frames.clear();
	}
}
