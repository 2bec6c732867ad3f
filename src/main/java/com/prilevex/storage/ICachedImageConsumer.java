package com.prilevex.storage;

import android.graphics.Bitmap;

/**
 * Shows an image that ImageCache holds. The consumer names its source by resource id or file
 * path, receives the bitmap (null while it loads) and gives it up when the cache evicts it.
 */
public interface ICachedImageConsumer {
	int getResourceId();

	String getFilePath();

	void onProvideCachedImage(Bitmap image);

	void relinquishImage();
}
