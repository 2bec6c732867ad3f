/*
 * Static access to the SysDownloadingFileDB rows that DownloadTask keeps while a download runs:
 * one row per add, wrapped as SysDownloadingFile when read back.
 */
package com.prilevex.filetransfer;

import com.prilevex.db.Database;
import com.prilevex.db.Entity;

import java.util.ArrayList;

/**
 * The downloads in progress, kept in the database so that they outlive the process.
 */
public class SysDowloadingFileStore extends Database {

	public static ArrayList<SysDownloadingFile> selectAll() {
		ArrayList<SysDownloadingFile> files = new ArrayList<SysDownloadingFile>();
		for (Entity entity : dataAccess.selectAll(SysDownloadingFileDB.class))
			files.add(new SysDownloadingFile((SysDownloadingFileDB) entity));
		return files;
	}

	public static void add(String url, String filePath) {
		SysDownloadingFileDB db = new SysDownloadingFileDB();
		db.url = url;
		db.filePath = filePath;
		db.save();
	}

	public static void remove(String url) {
		// Deletes every row with this URL, including rows added by another download of the same
		// URL.
		dataAccess.execute("DELETE FROM SysDownloadingFileDB WHERE url = ?", url);
	}

	public static void deleteAll() {
		dataAccess.execute("DELETE FROM SysDownloadingFileDB");
	}
}
