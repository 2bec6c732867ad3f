package com.prilevex.filetransfer;

import com.prilevex.storage.FileSystem;

/**
 * A file being downloaded, as recorded in SysDownloadingFileDB.
 */
public class SysDownloadingFile {

	private String url;
	private String filePath;

	public SysDownloadingFile(SysDownloadingFileDB db) {
		this.url = db.url;
		this.filePath = db.filePath;
	}

	public String getUrl() {
		return url;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * Deletes the (partial) file; a file that is not there is fine.
	 */
	public void deleteFile() {
		FileSystem.deleteFile(filePath);
	}
}
