/*
 * Builds absolute paths as root/shortDirectory/fileName, with the root, the directories and the
 * file names supplied by subclasses. The root is fetched once and cached without its trailing
 * slash. Download paths take their extension from the URI when none is given, and helpers create
 * directories as needed.
 */
package com.prilevex.storage;

import com.prilevex.tools.StringHelper;

import java.io.File;

/**
 * 用于获取文件路径的基类，本地存储器的子类通过继承此类重写方法，实现此处定义的操作。
 */
public abstract class StorageResolver {

	private String rootPath;

	/**
	 * 获取本地存储器根目录。此属性在getRootPathOverride中提供。
	 */
	public String getRootPath() {
		if (rootPath == null) {
			this.rootPath = getRootPathOverride();
			// Only one trailing slash is removed: "/sdcard/" becomes "/sdcard".
			if (rootPath.endsWith("/")) {
				this.rootPath = this.rootPath.substring(0, this.rootPath.length() - 1);
			}
		}

		return rootPath;
	}

	/**
	 * 确保存储管理器各部分目录存在，如果不存在则创建之。
	 */
	public void ensureDirectoriesExist() throws Exception {
		// Creates the three directories in turn and throws at the first that cannot be created.
		this.ensureDirectoryExists(this.getDownloadedDirectoryShortPath());
		this.ensureDirectoryExists(this.getPickedFileDirectoryShortPath());
		this.ensureDirectoryExists(this.getFileDirectoryShortPath());
	}

	private void ensureDirectoryExists(String path) throws Exception{
		if (!FileSystem.ensureDirectoryExists(this.getRootPath(), path)) {
			throw new Exception(String.format("无法创建目录%s", path));
		}
	}	

	private String getFilePath(String directoryShortPath, String fileName) {
		return String.format("%s/%s/%s", this.getRootPath(), directoryShortPath, fileName);
	}

	public String getDownloadedFilePath(String uri, String knownExt) {
		String extension = knownExt;
		if (StringHelper.isNullOrEmpty(knownExt)) {
			// The extension is the text after the URI's last dot: "a/b.png" gives "png", and a URI
			// with no dot gives "dat".
			int dotIndex = uri.lastIndexOf(".");
			extension = dotIndex == -1 ? "dat" : uri.substring(dotIndex + 1);
		}

		return this.getFilePath(this.getDownloadedDirectoryShortPath(), this.getDownloadedFileName(uri, extension));
	}

	public String getPickedFilePath(String extension) {
		return this.getFilePath(this.getPickedFileDirectoryShortPath(), this.getPickedFileName(extension));
	}

	/**
	 * 获取指定文件在应用程序文件目录下的存储路径
	 */
	public String getFilePath(String filePath) {
		int slashIndex = filePath.lastIndexOf("/");
		// For a path with folders, such as "img/a.png", the img folder is first created under the
		// file directory, and the mkdirs result is not checked.
		if (slashIndex >= 0) {
			new File(String.format("%s/%s", this.getRootPath(),
					this.getFileDirectoryShortPath()), filePath.substring(0, slashIndex)).mkdirs();
		}
		
		return this.getFilePath(this.getFileDirectoryShortPath(), filePath);
	}

	/**
	 * 指定文件夹
	 */
	public String getFolderPath(String folderPath) {
		String parentRoot = String.format("%s/%s", this.getRootPath(), this.getFileDirectoryShortPath());
		// A failed creation is not reported here, and the path is returned either way.
		FileSystem.ensureDirectoryExists(parentRoot, folderPath);

		return String.format("%s/%s", parentRoot, folderPath);
	}

	/**
	 * 提供本地存储器根目录
	 */
	protected abstract String getRootPathOverride();

	/**
	 * 获取所有下载文件存放目录（相对路径）
	 */
	protected abstract String getDownloadedDirectoryShortPath();

	/**
	 * 生成下载文件文件名
	 * 
	 * @param uri
	 *            下载文件地址
	 */
	protected abstract String getDownloadedFileName(String uri, String extension);

	protected abstract String getPickedFileDirectoryShortPath();

	protected abstract String getPickedFileName(String extension);

	protected abstract String getFileDirectoryShortPath();
}
