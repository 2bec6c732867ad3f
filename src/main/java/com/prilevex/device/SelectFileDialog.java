/*
 * Dialog contract: show lists camera folders plus a query for other files and runs callback when
 * done; the selection is read and set separately.
 */
package com.prilevex.device;

import com.prilevex.info.FileQuery;
import com.prilevex.info.FolderInfo;

import java.util.ArrayList;

public abstract class SelectFileDialog {
	
	public abstract void show(ArrayList<FolderInfo> cameraFiles, FileQuery otherFileQuery, Runnable callback);
	
	public abstract ArrayList<String> getSelectedFiles();
	
	public abstract void setSelectedFiles(ArrayList<String> values);
}
