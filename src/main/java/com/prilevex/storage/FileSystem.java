package com.prilevex.storage;

import android.graphics.Bitmap;

import com.prilevex.tools.StreamHelper;
import com.prilevex.tools.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * File helpers over absolute paths. Failures are printed and reported through the return value.
 */
public class FileSystem {

	/**
	 * Creates root/path as a directory, with its parents. When the last part of the path has a
	 * dot it names a file ("images/a.jpg"), and only the directories above it are created.
	 * Returns whether the directory exists afterwards.
	 */
	public static boolean ensureDirectoryExists(String root, String path) {
		File directory = new File(root, path);
		if (directory.getName().contains("."))
			directory = directory.getParentFile();
		return directory.isDirectory() || directory.mkdirs();
	}

	public static boolean fileExists(String filePath) {
		return filePath != null && new File(filePath).exists();
	}

	public static File getFile(String filePath) {
		return new File(filePath);
	}

	/**
	 * A missing file is not an error.
	 */
	public static void deleteFile(String filePath) {
		if (filePath != null)
			new File(filePath).delete();
	}

	/**
	 * The whole file as UTF-8 text, or null when it cannot be read.
	 */
	public static String readText(String filePath) {
		try {
			return StreamHelper.readAsString(new FileInputStream(filePath));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces the file with the text in UTF-8, creating its directory when needed.
	 */
	public static void writeText(String text, String filePath) {
		File file = new File(filePath);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try {
			FileOutputStream stream = new FileOutputStream(file);
			try {
				stream.write(StringHelper.getUtf8Bytes(text));
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the bitmap as PNG when the path ends in .png, otherwise as JPEG.
	 */
	public static void saveImage(Bitmap image, String filePath) {
		try {
			FileOutputStream stream = new FileOutputStream(filePath);
			try {
				if (filePath.toLowerCase(Locale.US).endsWith(".png"))
					image.compress(Bitmap.CompressFormat.PNG, 100, stream);
				else
					image.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * "/sdcard/a/photo.jpg" gives "photo.jpg".
	 */
	public static String getFileName(String filePath) {
		return filePath.substring(filePath.lastIndexOf("/") + 1);
	}

	/**
	 * "/sdcard/a/photo.jpg" gives "photo".
	 */
	public static String getName(String filePath) {
		String fileName = getFileName(filePath);
		int dotIndex = fileName.lastIndexOf(".");
		return dotIndex == -1 ? fileName : fileName.substring(0, dotIndex);
	}

	/**
	 * "/sdcard/a/photo.jpg" gives "jpg"; a name without a dot gives "".
	 */
	public static String getExtension(String filePath) {
		String fileName = getFileName(filePath);
		int dotIndex = fileName.lastIndexOf(".");
		return dotIndex == -1 ? "" : fileName.substring(dotIndex + 1);
	}

	/**
	 * The file's size for people: "512 B", "1.5 KB", "2.3 MB".
	 */
	public static String getSizeString(String filePath) {
		long size = new File(filePath).length();
		if (size < 1024)
			return size + " B";
		if (size < 1024 * 1024)
			return String.format(Locale.US, "%.1f KB", size / 1024.0);
		return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024));
	}
}
