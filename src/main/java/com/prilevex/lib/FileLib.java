/*
 * Gathers file helpers: downloads are queued on the DownloadScheduler instance, and path lookups
 * go to the storage resolver from AppContext. Reading, writing, deleting and name or size queries
 * forward straight to FileSystem.
 */
package com.prilevex.lib;

import com.prilevex.AppContext;
import com.prilevex.filetransfer.DownloadScheduler;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.storage.FileSystem;

import java.io.File;

public class FileLib {

	public void download(String url, String extension) {
		// Forwards its second argument as the relative file path of the three-argument overload,
		// with no listener.
		download(url, extension, null);
	}

	public void download(String url, String relativeFilePath,
			InlineDownloadListener listener) {
		// Hands the task to the scheduler; the listener, which the two-argument overload leaves
		// null, is passed along with it.
		DownloadScheduler.getInstance().addDownloadTask(url, relativeFilePath,
				listener);
	}

	public String getFilePath(String folder) {
		return AppContext.getStorageResolver().getFilePath(folder);
	}

	public String getFolderPath(String folder) {
		return AppContext.getStorageResolver().getFolderPath(folder);
	}

	public String getDownloadedFilePath(String url, String extension) {
		return AppContext.getStorageResolver().getDownloadedFilePath(url,
				extension);
	}

	public void delete(String filePath) {
		FileSystem.deleteFile(filePath);
	}

	public String readText(String filePath) {
		return FileSystem.readText(filePath);
	}

	public void writeText(String text, String filePath) {
		FileSystem.writeText(text, filePath);
	}

	public boolean exists(String filePath) {
		return FileSystem.fileExists(filePath);
	}

	public File getFile(String filePath) {
		return FileSystem.getFile(filePath);
	}

	public String getFileName(String filePath) {
		return FileSystem.getFileName(filePath);
	}

	public String getName(String filePath) {
		return FileSystem.getName(filePath);
	}

	public String getExtension(String filePath) {
		return FileSystem.getExtension(filePath);
	}

	public String getSizeString(String filePath) {
		return FileSystem.getSizeString(filePath);
	}
}
