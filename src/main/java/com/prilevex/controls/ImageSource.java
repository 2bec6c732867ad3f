/*
 * Tracks where a view's image comes from (a resource id, a file path or a url) and delivers the
 * bitmap to an ImageSourceListener. With useImageCache set, requests go to the shared ImageCache,
 * which answers through onProvideCachedImage or relinquishImage. Otherwise a background task loads
 * the bitmap, and the result is dropped if the origin changed in the meantime. A url goes to
 * UrlEntityDownloader, and setFilePath, the IUrlEntity entry point, routes to setImageFilePath.
 * Empty origins show the placeholder, and the owner's attach and detach calls re-request or
 * release cache entries.
 */
package com.prilevex.controls;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilevex.AppContext;
import com.prilevex.imaging.ImageHelper;
import com.prilevex.storage.ICachedImageConsumer;
import com.prilevex.storage.ImageCache;
import com.prilevex.task.DispatchAction;
import com.prilevex.task.DispatchComplete;
import com.prilevex.task.DispatchTask;
import com.prilevex.task.TaskPool;
import com.prilevex.tools.StringHelper;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class ImageSource implements IUrlEntity, ICachedImageConsumer {
    private boolean useImageCache = true;
    /**
     * Placeholder bitmaps are decoded once per resource id and shared by all instances, keyed by
     * the id as a string.
     */
    private static HashMap<String, Bitmap> placeholders = new HashMap<String, Bitmap>();
    private int placeholderResourceId;
    private ImageSourceListener listener;
    /**
     * Stays -1 unless set, and is passed unchanged to the cache and to the ImageHelper loaders.
     */
    private int limitSize = -1;
    private String filePath;
    private int resourceID;
    private String url;
    
    public void setUseImageCache(boolean useImageCache) {
        this.useImageCache = useImageCache;
    }
    
    public void setListener(ImageSourceListener listener) {
        this.listener = listener;
    }
    
    public void setPlaceholderResourceId(int resId){
    	this.placeholderResourceId = resId;
    	if(resId != 0){
    	    String key = String.valueOf(resId);
    	    if(!placeholders.containsKey(key)) {
        		Resources res = AppContext.getApplication().getResources();
        		placeholders.put(key, BitmapFactory.decodeResource(res, resId));
    	    }
    	}
    }
    
    private Bitmap getPlaceholderImage() {
    	return this.placeholderResourceId != 0 ? placeholders.get(String.valueOf(placeholderResourceId)) : null;
    }
    
    @Override
    public String getUrl() {
        return url;
    }
    
    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }
    
    public void setImageResourceID(final int resourceID) {
        // Skips the reload when the same resource id is already the current origin.
        if (filePath == null && this.resourceID == resourceID) 
            return;
        
        this.resourceID = resourceID; 
        filePath = null;
        url = null;
        // With the cache, id 0 only detaches this consumer; without the cache the placeholder is
        // delivered directly.
        if(useImageCache){
            if(resourceID == 0)
                ImageCache.getInstance().removeConsumer(this);
            else
                ImageCache.getInstance().requestImage(resourceID, limitSize, this);
        }else{
            if (resourceID == 0) {
                listener.acceptImage(getPlaceholderImage(), true);
            } else {
                TaskPool.obtainConcurrent().addTask(new DispatchTask<Bitmap>(
                        new DispatchAction<Bitmap>() {
                            @Override
                            public Bitmap run() {
                                return ImageHelper.loadImageFromResource(AppContext.getContext(), resourceID, limitSize);
                            }
                        },
                        new DispatchComplete<Bitmap>() {
                            @Override
                            public void handle(Bitmap data) {
                                // resourceID is captured as final, so a result that arrives after
                                // another setImageResourceID call is dropped.
                                if (ImageSource.this.resourceID == resourceID)
                                    listener.acceptImage(data, false);
                            }
                        }));
            }
        }
    }

    public void setImageFilePath(final String filePath) {
        // Skips only when no resource id is active and the path is unchanged.
        if ((resourceID <= 0) && StringHelper.equals(this.filePath, filePath))
            return;
        
        this.filePath = filePath;
        resourceID = 0;
        if(useImageCache){
            if(StringHelper.isNullOrEmpty(filePath)){
                ImageCache.getInstance().removeConsumer(this);
            }else{
                ImageCache.getInstance().requestImage(filePath, limitSize, this);
            }
        }else{
            if(StringHelper.isNullOrEmpty(filePath)){
            	listener.acceptImage(getPlaceholderImage(), true);
            }else{
                TaskPool.obtainConcurrent().addTask(new DispatchTask<Bitmap>(
                        new DispatchAction<Bitmap>() {
                            @Override
                            public Bitmap run() {
                                return ImageHelper.loadImageFromFile(filePath, limitSize);
                            }
                        },
                        new DispatchComplete<Bitmap>() {
                            @Override
                            public void handle(Bitmap data) {
                                // Delivered only if the path still matches the one this task was
                                // started for.
                                if (StringHelper.equals(ImageSource.this.filePath, filePath))
                                    listener.acceptImage(data, false);
                            }
                        }));
            }
        }
    }
    
    @Override
    public void setFilePath(String filePath) {
        setImageFilePath(filePath);
    }
    
    public void setImageUrl(String url, String prefix) {
        // Submits again when a resource id is active or the url differs; an empty url clears to
        // the placeholder through setImageFilePath.
        if ((resourceID > 0) || !StringHelper.equals(this.url, url))  {
            this.url = url;
            if(StringHelper.isNullOrEmpty(url)){
                setImageFilePath(null);
            }else{
                UrlEntityDownloader.getInstance().submitDownload(this, url, prefix);
            }
        }
    }
    
    @Override
    public void relinquishImage() {
    	this.listener.acceptImage(getPlaceholderImage(), true);
    }
    
    @Override
    public int getResourceId() {
        return resourceID;
    }
    
    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void onProvideCachedImage(Bitmap image) {
    	// A null image from the cache is replaced by the placeholder and flagged as one.
    	listener.acceptImage(image != null ? image : getPlaceholderImage(), image == null);
    }
    
    /**
     * Requests the current origin again so the cache can supply it after reattachment; a resource
     * id wins over a file path.
     */
    public void onOwnerAttachedToWindow(){
        if(!useImageCache)
            return;
        if(resourceID > 0){
            ImageCache.getInstance().requestImage(resourceID, limitSize, this);
        }else if(!StringHelper.isNullOrEmpty(filePath)){
            ImageCache.getInstance().requestImage(filePath, limitSize, this);
        }
    }
    
    public void onOwnerDetachedFromWindow(){
        // Cancels any pending download and releases the cache entry, so a detached owner gets no
        // more images.
        UrlEntityDownloader.getInstance().remove(this);
        ImageCache.getInstance().removeConsumer(this);
    }
}
