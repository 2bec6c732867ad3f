/*
 * Task that deletes the file behind every stored downloading record, then removes all those
 * records from the store.
 */
package com.prilevex.scripts;

import com.prilevex.filetransfer.SysDowloadingFileStore;
import com.prilevex.filetransfer.SysDownloadingFile;
import com.prilevex.task.Task;

public class ClearIncompleteDownloadings extends Task {

	@Override
	public void execute() {

		for (SysDownloadingFile downloading : SysDowloadingFileStore.selectAll()) {

			downloading.deleteFile();
		}
		SysDowloadingFileStore.deleteAll();
	}

}
