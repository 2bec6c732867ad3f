package com.prilevex.filetransfer;

import com.prilevex.db.Entity;

/**
 * The row kept for a file while it downloads. A row left at start-up belongs to a download that
 * never finished, whose partial file ClearIncompleteDownloadings deletes.
 */
public class SysDownloadingFileDB extends Entity {

	public String url;
	public String filePath;

	public SysDownloadingFileDB() {
	}
}
