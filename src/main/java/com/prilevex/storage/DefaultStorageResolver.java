/*
 * Places storage on the device's external storage, with Downloads, Picked and AppFiles folders
 * under a directory named by the app's short name. Downloaded files are named by an MD5 of their
 * URI and picked files by a random UUID.
 */
package com.prilevex.storage;

import android.os.Environment;

import com.prilevex.tools.AppInfo;
import com.prilevex.tools.MD5;

import java.util.UUID;

public class DefaultStorageResolver extends StorageResolver {

	/**
	 * 获取应用程序根目录
	 */
	private String getAppRootDirectory() {
		return AppInfo.getAppShortName();
	}

	/**
	 * 获取存储根目录
	 */
	@Override
	protected String getRootPathOverride() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 获取下载文件目录
	 */
	@Override
	protected String getDownloadedDirectoryShortPath() {
		return String.format("%s/%s", this.getAppRootDirectory(), "Downloads");
	}

	/**
	 * 获取拾取文件目录
	 */
	@Override
	protected String getPickedFileDirectoryShortPath() {
		return String.format("%s/%s", this.getAppRootDirectory(), "Picked");
	}

	/**
	 * 获取应用程序文件目录
	 */
	@Override
	protected String getFileDirectoryShortPath() {
		return String.format("%s/%s", this.getAppRootDirectory(), "AppFiles");
	}

	/**
	 * 获取下载文件文件名
	 */
	@Override
	protected String getDownloadedFileName(String uri, String extension) {
		// An argument containing a dot is taken as a whole file name and returned as is; otherwise
		// "png" gives "<MD5 of uri>.png", so one URI always maps to one file.
		return extension.contains(".") ? extension : new StringBuilder(MD5.compute(uri)).append(".")
				.append(extension).toString();
	}

	/**
	 * 获取拾取文件文件名
	 */
	@Override
	protected String getPickedFileName(String extension) {
		return extension.contains(".") ? extension : new StringBuilder(UUID.randomUUID().toString())
				.append(".").append(extension).toString();
	}
}
