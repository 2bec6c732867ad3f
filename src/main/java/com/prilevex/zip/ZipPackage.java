package com.prilevex.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A zip file holding a document and what it needs (an HTML page and its images, say). It is
 * extracted into a folder beside it, named after it without ".zip", and opened at its entry file:
 * index.html or index.htm when present, otherwise the first file in the archive.
 */
public class ZipPackage {

	private String filePath;

	public ZipPackage(String filePath) {
		this.filePath = filePath;
	}

	public static boolean isPackageFile(String filePath) {
		return filePath != null && filePath.toLowerCase(Locale.US).endsWith(".zip");
	}

	/**
	 * The entry file, or null when the package cannot be extracted or holds no file.
	 */
	public File extractEntryFile() {
		File directory = new File(filePath.substring(0, filePath.length() - ".zip".length()));
		File firstFile = null;
		File indexFile = null;

		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(filePath));
			try {
				ZipEntry entry;
				while ((entry = zip.getNextEntry()) != null) {
					File target = new File(directory, entry.getName());
					if (!target.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator))
						continue;
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}

					target.getParentFile().mkdirs();
					copy(zip, target);

					if (firstFile == null)
						firstFile = target;
					String name = target.getName().toLowerCase(Locale.US);
					if (indexFile == null && (name.equals("index.html") || name.equals("index.htm")))
						indexFile = target;
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return indexFile != null ? indexFile : firstFile;
	}

	private static void copy(InputStream input, File target) throws IOException {
		FileOutputStream output = new FileOutputStream(target);
		try {
			byte[] block = new byte[4096];
			int count;
			while ((count = input.read(block)) > 0)
				output.write(block, 0, count);
		} finally {
			output.close();
		}
	}
}
