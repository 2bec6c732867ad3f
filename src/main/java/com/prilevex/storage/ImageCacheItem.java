/*
 * Holds one cache entry: its source (a resource id or a file path), key, bitmap and size, the
 * number of bound consumers, an access stamp and its binary heap position. loadImage decodes the
 * bitmap at a length limit, records its size and only then marks loading complete.
 */
package com.prilevex.storage;

import android.graphics.Bitmap;

import com.prilevex.AppContext;
import com.prilevex.ds.IBinaryHeapItem;
import com.prilevex.imaging.ImageHelper;
import com.prilevex.tools.StringHelper;

public class ImageCacheItem implements IBinaryHeapItem {
	private int resourceId;
	private String filePath;
	private String key;
	private Bitmap bitmap;
	private int size;
	private int lastAccessTime;
	/**
	 * Shared by all items: each setAcessTime takes the next value, so the first access gets 0 and
	 * the next gets 1, which orders accesses.
	 */
	private static int nextAcessTime;
	private int referenceCount;
	private int binaryHeapIndex;
	private boolean isLoadingCompleted;

	public ImageCacheItem(String key) {
		this.key = key;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getLastAcessTime() {
		return lastAccessTime;
	}

	public String getKey() {
		return key;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getSize() {
		return size;
	}

	/**
	 * 是否完成图像加载
	 */
	public boolean isLoadingCompleted() {
		return this.isLoadingCompleted;
	}

	public int getReferenceCount() {
		return referenceCount;
	}

	public void increaseReferenceCount() {
		referenceCount++;
	}

	public void decreaseReferenceCount() {
		referenceCount--;
		// Clamped so that extra decreases leave the count at zero.
		if (referenceCount < 0) {
			referenceCount = 0;
		}
	}

	public void setAcessTime() {
		lastAccessTime = nextAcessTime;
		nextAcessTime++;
	}

	public boolean isRecycled() {
		// An item with no bitmap counts as recycled, so recycleImage does nothing before loading.
		return bitmap == null || bitmap.isRecycled();
	}

	public void recycleImage() {
		if (!isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * 此方法在子线程中调用
	 */
	public void loadImage(int limitSize) {
		long begin = System.currentTimeMillis();
		if (resourceId > 0) {
			bitmap = ImageHelper.loadImageFromResource(AppContext.getApplication(), resourceId, limitSize);
		} else {
			bitmap = ImageHelper.loadImageFromFile(filePath, limitSize);
		}
		int time = (int) (System.currentTimeMillis() - begin);
		System.out.println("image item " + time + " // " + bitmap.getWidth() + ", " + bitmap.getHeight() + ", "
				+ filePath);

		size = ImageHelper.getBitmapSize(bitmap);
		this.isLoadingCompleted = true;
	}

	/**
	 * Matches by resource id when this item has one, and otherwise by file path; the length limit
	 * is not compared.
	 */
	public boolean targets(ICachedImageConsumer consumer) {
		if (resourceId > 0) {
			return resourceId == consumer.getResourceId();
		}

		return StringHelper.equals(filePath, consumer.getFilePath());
	}

	@Override
	public int getIndex() {
		return binaryHeapIndex;
	}

	@Override
	public void setIndex(int index) {
		binaryHeapIndex = index;
	}
}
