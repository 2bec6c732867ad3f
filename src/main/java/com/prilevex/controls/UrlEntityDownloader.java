/*
 * Acts as a single process-wide broker between objects that need a file for a URL and the shared
 * DownloadScheduler. submitDownload either hands back an already downloaded file path or clears
 * the entity's path, queues the URL and keeps the entity waiting in items. The scheduler calls
 * this listener on success or failure, and every waiting entity with that URL receives the saved
 * path or null and stops waiting.
 */
package com.prilevex.controls;

import com.prilevex.AppContext;
import com.prilevex.filetransfer.DownloadScheduler;
import com.prilevex.filetransfer.DownloadSchedulerListener;
import com.prilevex.filetransfer.DownloadTask;
import com.prilevex.storage.FileSystem;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlEntityDownloader implements DownloadSchedulerListener {
	
	private static UrlEntityDownloader instance = new UrlEntityDownloader();
	/**
	 * Used as a set of waiting entities; values are always null and membership depends on
	 * IUrlEntity equality.
	 */
	private HashMap<IUrlEntity, Object> items = new HashMap<IUrlEntity, Object>();
	
	public static UrlEntityDownloader getInstance() {
		return instance;
	}

	protected UrlEntityDownloader() {
		// Registering in the constructor means the eagerly created instance hears every scheduler
		// event from class load on.
		DownloadScheduler.getInstance().addListener(this);
	}
	
	public void remove(IUrlEntity urlEntity) {
		// Lets an entity stop waiting so a later result is not applied to it.
		items.remove(urlEntity);
	}
	
	public void submitDownload(IUrlEntity urlEntity, String url, String extension) {
		String filePath = AppContext.getStorageResolver().getDownloadedFilePath(url, extension);
		// An existing file is not trusted while the same URL is still downloading, since it may be
		// partial; in that case or when it is missing, the entity waits with a null path.
		if(DownloadScheduler.getInstance().isDownloadingUrl(url) || !FileSystem.fileExists(filePath)){
			urlEntity.setFilePath(null);
			DownloadScheduler.getInstance().addDownloadTask(url, extension, null);
			items.put(urlEntity, null);
		}else{
			urlEntity.setFilePath(filePath);
		}
	}
	
	private ArrayList<IUrlEntity> findEntityByUrl(String url) {

		// Returns null rather than an empty list when no entity waits on the URL.
		ArrayList<IUrlEntity> foundItems = null;
		
		for(IUrlEntity item : items.keySet()){
			if(StringHelper.equals(item.getUrl(), url)){
				if(foundItems == null){
					foundItems = new ArrayList<IUrlEntity>();
				}
				foundItems.add(item);
			}
		}
		
		return foundItems;
	}

	@Override
	public void downloadSubmitted(String url) {
	}

	@Override
	public void downloadStarted(String url) {
	}

	@Override
	public void downloadProgress(String url, DownloadTask task) {
	}

	@Override
	public void downloadSucceeded(String url, String savedTo) {
		this.applyFilePath(url, savedTo);
	}

	@Override
	public void downloadFailed(String url) {
		this.applyFilePath(url, null);
	}
	
	private void applyFilePath(String url, String filePath){
		
		ArrayList<IUrlEntity> foundItems = this.findEntityByUrl(url);
		
		if(foundItems == null){
			return;
		}
		
		// Matches are gathered before this loop, so removing from items here does not disturb the
		// key iteration in findEntityByUrl; several entities sharing one URL all get the same
		// path.
		for(IUrlEntity urlEntity : foundItems){
			urlEntity.setFilePath(filePath);
			items.remove(urlEntity);
		}
	}
}
