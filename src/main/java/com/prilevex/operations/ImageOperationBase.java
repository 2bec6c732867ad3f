/*
 * Shrinks a picked or captured image file so that its longer side equals a maximum (800 pixels
 * unless set), saves it as a new JPG and reports the new path through the subclass hook
 * sendAppEvent. onResult reads the bounds, derives a byte budget from the scaled size, loads
 * within that budget, saves and recycles the bitmap, then reports the new path, or null when
 * loading fails.
 */
package com.prilevex.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilevex.AppContext;
import com.prilevex.imaging.ImageHelper;
import com.prilevex.storage.FileSystem;

/**
 * 图像操作基类
 * 
 */
public abstract class ImageOperationBase extends Operation {

	private static final long serialVersionUID = -8674089932737113677L;
	private int maximumSize = 800;

	/**
	 * Instantiates a new image operation base.
	 */
	public ImageOperationBase() {
	}

	/**
	 * 设置压缩图片的尺寸
	 * 
	 * @param maximumSize
	 *            the new maximum size
	 */
	public void setMaximumSize(int maximumSize) {
		this.maximumSize = maximumSize;
	}

	protected void onResult(String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only the dimensions are decoded here, so no pixel memory is allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int newWidth = 0;
		int newHeight = 0;
		// Square or wide images fix the width: 1600x1200 with maximum 800 gives 800x600; a
		// 1200x1600 portrait gives 600x800.
		if (opts.outWidth >= opts.outHeight) {
			newWidth = maximumSize;
			newHeight = (int) ((float) newWidth * opts.outHeight / opts.outWidth);
		} else {
			newHeight = maximumSize;
			newWidth = (int) ((float) newHeight * opts.outWidth / opts.outHeight);
		}
		// For 800x600 this is 800*600*4 = 1,920,000 bytes, passed to the loader as its size limit.
		int limitSize = newWidth * newHeight * 4; // bitmap argb占4个字节
		Bitmap image = ImageHelper.loadImageFromFile(filePath, limitSize);
		if (image == null) {
			sendAppEvent(null);
		} else {
			String compressedImageFilePath = AppContext.getStorageResolver().getPickedFilePath("jpg");
			FileSystem.saveImage(image, compressedImageFilePath);
			// Recycling must come after saving, since the bitmap's pixels are freed.
			if (!image.isRecycled()) {
				image.recycle();
			}
			sendAppEvent(compressedImageFilePath);
		}
	}

	protected abstract void sendAppEvent(String filePath);
}
