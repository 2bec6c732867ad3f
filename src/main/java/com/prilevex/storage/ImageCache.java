/*
 * Caches decoded bitmaps within 30 MB and hands them to consumers, keying each by its source and
 * requested minimum length. getImage serves an existing item, or creates one, binds the consumer,
 * supplies null at once and loads the bitmap in a concurrent task. That task's onComplete adds the
 * size, evicts items from the heap front until within capacity, and passes the bitmap to consumers
 * still bound to it. The consumers map drives reference counts, which set eviction order together
 * with load state and access time.
 */
package com.prilevex.storage;

import android.graphics.Bitmap;

import com.prilevex.StorageSize;
import com.prilevex.ds.BinaryHeap;
import com.prilevex.task.Task;
import com.prilevex.task.TaskPool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class ImageCache {
	/**
	 * Bitmaps owned by the cache; recycleImage leaves these alone.
	 */
	private ArrayList<Bitmap> images;
	/**
	 * Each consumer maps to the one item it currently holds, and rebinding replaces the entry.
	 */
	private HashMap<ICachedImageConsumer, ImageCacheItem> consumers;
	private BinaryHeap<ImageCacheItem> sortedItems;
	private HashMap<String, ImageCacheItem> cache;
	private StorageSize maxCacheCapacity;
	private int usedSize;
	private static ImageCache instance;

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}

		return instance;
	}

	private ImageCache() {
		images = new ArrayList<Bitmap>();
		consumers = new HashMap<ICachedImageConsumer, ImageCacheItem>();

		Comparator<ImageCacheItem> comparator = new Comparator<ImageCacheItem>() {

			@Override
			public int compare(ImageCacheItem left, ImageCacheItem right) {
				if (left.isLoadingCompleted() != right.isLoadingCompleted()) {
					// Completed items sort before loading ones, so a loading item is evicted only
					// when no completed one is left: completed left against loading right gives 0
					// - 1 = -1.
					return (left.isLoadingCompleted() ? 0 : 1) - (right.isLoadingCompleted() ? 0 : 1);
				}

				// 正在使用的项在未使用项之后
				if ((left.getReferenceCount() == 0) != (right.getReferenceCount() == 0)) {
					// Counts differ here only as zero against nonzero, so the difference gives the
					// sign: 0 - 3 = -3 puts the unused item first. Two nonzero counts fall through
					// to access time.
					return left.getReferenceCount() - right.getReferenceCount();
				}

				// 最近最少使用项在先
				return left.getLastAcessTime() - right.getLastAcessTime();
			}

		};

		sortedItems = new BinaryHeap<ImageCacheItem>(comparator);
		cache = new HashMap<String, ImageCacheItem>();

		// 最大容量30MB
		maxCacheCapacity = new StorageSize(30.0, StorageSize.Unit.MB);
	}

	private void makeCurrentSizeNoMoreThan(int maxSize) {
		// Stops once the size fits or the heap is empty; the removal call does all the work.
		while (usedSize > maxSize && removeItemWithLeastAccessTime()) {
		}
	}

	private boolean removeItemWithLeastAccessTime() {
		ImageCacheItem itemRemoved = sortedItems.pollFirst();
		if (itemRemoved != null) {
			removeItemFromCache(itemRemoved);

			return true;
		}

		return false;
	}

	public void removeConsumer(ICachedImageConsumer consumer) {
		ImageCacheItem previousImage = consumers.get(consumer);
		consumers.remove(consumer);

		if (previousImage != null) {
			// 断开引用关系
			consumer.relinquishImage();
			previousImage.decreaseReferenceCount();
			// The comparator only tells zero from nonzero counts, so the heap needs reordering
			// only when the count reaches zero.
			if (previousImage.getReferenceCount() == 0) {
				sortedItems.update(previousImage);
			}
		}
	}

	private void setConsumerForImage(ICachedImageConsumer consumer, ImageCacheItem image) {
		ImageCacheItem previousImage = consumers.get(consumer);
		// Rebinding a consumer to the item it already holds changes nothing, so its count is not
		// raised twice.
		if (previousImage != image) {
			if (previousImage != null) {
				// 断开原有引用
				previousImage.decreaseReferenceCount();
				if (previousImage.getReferenceCount() == 0) {
					sortedItems.update(previousImage);
				}
			}

			// 设置新引用
			image.increaseReferenceCount();
			consumers.put(consumer, image);

			// An index of 0 is read as not yet in the heap.
			if (image.getIndex() == 0) {
				sortedItems.add(image);
			} else {
				sortedItems.update(image);
			}
		}
	}

	private void removeItemFromCache(ImageCacheItem item) {
		usedSize -= item.getSize();
		if (item.getBitmap() != null) {
			images.remove(item.getBitmap());
		}
		// Consumers bound to the item are unbound before its bitmap is recycled.
		removeImageReferences(item);
		item.recycleImage();

		cache.remove(item.getKey());
	}

	private void removeImageReferences(ImageCacheItem item) {
		if (item.getReferenceCount() <= 0) {
			return;
		}

		// Iterates over a copy of the keys because entries are removed inside the loop.
		for (Object entry : consumers.keySet().toArray()) {
			ICachedImageConsumer consumer = (ICachedImageConsumer) entry;
			if (consumers.get(consumer) == item) {
				consumer.relinquishImage();
				consumers.remove(consumer);
			}
		}
	}

	private void addItemToCache(ImageCacheItem item) {
		// Called before loading, when size is 0 and the bitmap is null, so only the key takes
		// effect; onComplete later adds the real size and bitmap.
		usedSize += item.getSize();
		if (item.getBitmap() != null) {
			images.add(item.getBitmap());
		}
		cache.put(item.getKey(), item);
	}

	public void clear() {
		for (ImageCacheItem cacheItem : cache.values()) {
			removeImageReferences(cacheItem);
			cacheItem.recycleImage();
		}

		images.clear();
		consumers.clear();
		sortedItems.clear();
		cache.clear();
		usedSize = 0;
	}

	/**
	 * 此方法允许缓存管理器回收图片，这仅在图片不是从缓存中获取时才这样做，否则图片是受缓存管理器保护的。
	 */
	public void recycleImage(Bitmap image) {
		if (image == null || images.contains(image)) {
			return;
		}

		if (!image.isRecycled()) {
			image.recycle();
		}
	}

	public void requestImage(int resourceId, int minLength, ICachedImageConsumer consumer) {
		// The key joins resource id and minimum length, e.g. "42,200", so each length is cached
		// separately.
		this.getImage(String.format("%d,%d", resourceId, minLength), resourceId, null, minLength, consumer);
	}

	public void requestImage(final String filePath, final int minLength, ICachedImageConsumer consumer) {
		this.getImage(String.format("%s,%d", filePath, minLength), 0, filePath, minLength, consumer);
	}

	private void getImage(String key, int resourceId, String filePath, final int limitSize,
			ICachedImageConsumer consumer) {
		ImageCacheItem item = cache.get(key);

		if (item != null) {
			// 图像已载入完毕才更新访问时间
			if (item.isLoadingCompleted()) {
				item.setAcessTime();
			}			
			this.setConsumerForImage(consumer, item);
			// A hit on an item still loading gives null, and the bitmap comes later from
			// onComplete.
			consumer.onProvideCachedImage(item.getBitmap());
		} else {
			final ImageCacheItem finalItem = new ImageCacheItem(key);
			finalItem.setResourceId(resourceId);
			finalItem.setFilePath(filePath);
			finalItem.setAcessTime();
			this.addItemToCache(finalItem);
			this.setConsumerForImage(consumer, finalItem);
			consumer.onProvideCachedImage(null);

			Task task = new Task() {
				@Override
				public void execute() throws Exception {
					// 加载图片
					finalItem.loadImage(limitSize);

					// 如果媒体文件大小超出最大容量，则报错，超出最大容量的图片按理说不应该出现在APP中
					if (finalItem.getSize() > ImageCache.this.maxCacheCapacity.getSize()) {
						throw new Exception("Bitmap size exceeds cache size.");
					}
				}
				@Override
				public void onComplete() {
					if (this.isSucceeded()) {
						ImageCache.this.sortedItems.update(finalItem);
						ImageCache.this.usedSize += finalItem.getSize();
						if (finalItem.getBitmap() != null) {
							ImageCache.this.images.add(finalItem.getBitmap());
						}
						// Evicts until usedSize, which already includes this bitmap's size, is at
						// most the capacity.
						ImageCache.this.makeCurrentSizeNoMoreThan(ImageCache.this.maxCacheCapacity.getSize());

						// Only consumers currently bound to this item receive its bitmap.
						for (Object e : ImageCache.this.consumers.keySet().toArray()) {
							ICachedImageConsumer consumer = (ICachedImageConsumer) e;
							if (ImageCache.this.consumers.get(consumer) == finalItem) {
								consumer.onProvideCachedImage(finalItem.getBitmap());
							}
						}
					}
				}
			};
			task.setFeature(Task.Feature.LoadImage);			
			TaskPool.obtainConcurrent().addTask(task);
		}
	}
}
