/*
 * Opens an existing local file in another installed app through an ACTION_VIEW intent.
 * createIntent checks that the file exists, maps its name to a MIME type with getFileType, and
 * checks that some activity can handle the intent. It returns null and shows a message when any
 * check fails. For package files getFileType extracts the entry file and stores its path in
 * zipPackageEntryFilePath, and createIntent then points the intent at that entry instead of the
 * package.
 */
package com.prilevex.operations;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.prilevex.AppContext;
import com.prilevex.lib.UI;
import com.prilevex.storage.FileSystem;
import com.prilevex.zip.ZipPackage;

import java.io.File;
import java.util.List;

/**
 * 应用程序操作——预览文件
 * 
 */
class PreviewOperation extends Operation {

	private static final long serialVersionUID = 4698185097132670625L;
	private String filePath;
	private String zipPackageEntryFilePath;

	public PreviewOperation() {
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * With flags 0 every matching activity is returned; one match is enough.
	 */
	private boolean checkIfIntentIsResolvable(Intent intent) {
		PackageManager packageManager = AppContext.getApplication().getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		return activities.size() > 0;
	}

	@Override
	protected Intent createIntent() {
		Intent intent;
		if (!FileSystem.fileExists(filePath)) {
			UI.showMessage(String.format("文件%s不存在", filePath));
			intent = null;
		} else {
			String fileType = getFileType(filePath);
			if (fileType == null) {
				UI.showMessage("不支持预览文件" + filePath);
				intent = null;
			} else {

				// zipPackageEntryFilePath is set as a side effect of the getFileType call above,
				// so that call must come first.
				String targetPath = zipPackageEntryFilePath != null ? zipPackageEntryFilePath : filePath;

				intent = new Intent();
				intent.setDataAndType(Uri.fromFile(new File(targetPath)), fileType);
				intent.setAction(Intent.ACTION_VIEW);

				if (!checkIfIntentIsResolvable(intent)) {
					UI.showMessage("未找到应用预览" + filePath);
					intent = null;
				}
			}
		}
		return intent;
	}

	private String getFileType(String filePath) {
		String fileType = null;

		// The suffix checks are case-sensitive, so "a.PDF" yields null and is reported as
		// unsupported.
		if (filePath.endsWith(".pdf")) {
			fileType = "application/pdf";
		} else if (filePath.endsWith(".png") || filePath.endsWith(".jpg")) {
			fileType = "image/*";
		} else if (filePath.endsWith(".txt")) {
			fileType = "text/plain";
		} else if (filePath.endsWith("htm") || filePath.endsWith("html")) {
			fileType = "text/html";
		} else if (filePath.endsWith("swf")) {
			fileType = "flash/*";
		} else if (ZipPackage.isPackageFile(filePath)) {
			ZipPackage zip = new ZipPackage(filePath);
			File entryFile = zip.extractEntryFile();
			if (entryFile != null) {
				zipPackageEntryFilePath = entryFile.getAbsolutePath();
				// The entry's own suffix decides the type; an entry the package fails to extract
				// leaves the type null.
				fileType = getFileType(zipPackageEntryFilePath);
			}
		}
		return fileType;
	}

	/**
	 * The viewer's outcome is not needed, so the result is ignored.
	 */
	@Override
	public void onActivityResult(Intent intent, int resultCode) {
	}
}
