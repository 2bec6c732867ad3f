/*
 * Keeps a remote URL and the local file path for it, reporting path changes to a
 * FileSourceListener. setFileUrl acts only on a new URL: an empty or null one clears the path to
 * null at once, otherwise the URL goes to UrlEntityDownloader with its extension. setFilePath
 * notifies the listener only when the path differs.
 */
package com.prilevex.controls;

import android.annotation.SuppressLint;

import com.prilevex.tools.StringHelper;

@SuppressLint("UseSparseArrays")
public class FileSource implements IUrlEntity {
	
	private String url;
	private String filePath;
	private FileSourceListener listener;
	
	public void setListener(FileSourceListener listener){
		this.listener = listener;
	}
	
	@Override
	public String getUrl(){
		return url;
	}
	
	@Override
	public void setFilePath(String filePath){
		if(!StringHelper.equals(this.filePath, filePath)){
			this.filePath = filePath;
			listener.acceptFile(filePath);
		}
	}
	
	public void setFileUrl(String url, String extension){
		if(!StringHelper.equals(this.url, url))
		{
			this.url = url;
			if(StringHelper.isNullOrEmpty(url))
			{
				this.setFilePath(null);
			}
			else
			{
				UrlEntityDownloader.getInstance().submitDownload(this, url, extension);
			}
		}
	}

	public void onOwnerDetachedFromWindow()
	{
		UrlEntityDownloader.getInstance().remove(this);
	}
}
